package com.ixnovio.paulconroy.recodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import com.ixnovio.paulconroy.recodex.ui.home.HomeActivity;
import com.ixnovio.paulconroy.recodex.ui.splash.SplashActivity;
import com.ixnovio.paulconroy.recodex.util.GeneralUtil;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.prepareHost();
    }

    @Test
    public void splashShowsTitleVersionAndOpensHomeAfterFourSeconds() {
        SplashActivity splash = AppTestSupport.start(SplashActivity.class, new Intent(context, SplashActivity.class));
        assertEquals("RESIDENT EVIL", ((TextView) splash.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Version 1.0.83", ((TextView) splash.findViewById(R.id.tvVersion)).getText().toString());
        String uuid = GeneralUtil.getUUID(context);
        assertFalse(uuid.isEmpty());

        ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
        assertEquals(null, AppTestSupport.nextStarted(splash));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(HomeActivity.class.getName(), AppTestSupport.nextStarted(splash).getComponent().getClassName());

        AppTestSupport.start(SplashActivity.class, new Intent(context, SplashActivity.class));
        assertEquals(uuid, GeneralUtil.getUUID(context));
    }

    @Test
    public void splashFollowsTheAnnouncerSetting() {
        context.getSharedPreferences("APP_ANNOUNCER", Context.MODE_PRIVATE).edit()
                .putBoolean("IS_ORIGINAL_ANNOUNCER", false).commit();
        SplashActivity splash = AppTestSupport.start(SplashActivity.class, new Intent(context, SplashActivity.class));
        assertEquals("BIOHAZARD", ((TextView) splash.findViewById(R.id.tvTitle)).getText().toString());
    }
}
