package com.ixnovio.paulconroy.recodex;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.content.Intent;
import android.view.View;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** What the tests share: the media info a device has, and starting activities as the app starts them. */
public final class AppTestSupport {
    private AppTestSupport() {}

    /**
     * What a device does before the app runs: it is known as one, it creates the content providers the
     * manifest names, and its media player knows the length of each sound the app opens.
     */
    @SuppressWarnings("unchecked")
    public static void prepareHost() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // On a device Retrofit hands its callbacks to the main thread; it knows a device by the VM's name.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppTestSupport.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
        }
        // Each sound the app opens lasts as long as its file; anything else is taken as a minute long.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        for (Field field : R.raw.class.getFields()) {
            int id = field.getInt(null);
            try (InputStream in = app.getResources().openRawResource(id)) {
                byte[] header = new byte[44];
                if (in.read(header) < 44 || header[0] != 'R') continue;
                ByteBuffer wav = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
                int duration = (int) (wav.getInt(40) * 1000L / wav.getInt(28));
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                        Uri.parse("android.resource://" + app.getPackageName() + "/" + id)), new ShadowMediaPlayer.MediaInfo(duration, 0));
            }
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle(controller.get().getWindow().getDecorView());
        return controller.get();
    }

    /** The intent the activity started last, or null. */
    public static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static void click(View view) {
        view.performClick();
        settle(view.getRootView());
    }

    /**
     * Lets up to 5 s pass, in real and in looper time, until the condition holds: the server answers
     * on other threads, sounds end on the looper's clock.
     */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** Runs what is due on the main looper and lays the screen out at a phone's size, as a frame does. */
    public static void settle(View root) {
        for (int i = 0; i < 2; i++) {
            ShadowLooper.idleMainLooper();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
    }
}
