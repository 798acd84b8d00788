/*
 * Robolectric tests for the app's start screen and background music. They drive SplashActivity and
 * HomeActivity and check the text shown, the sound started, the timed move to the home screen, and
 * how settings saved in shared preferences change these. A create listener installed in setUp
 * records every ShadowMediaPlayer made during a test, and playing() searches those records for a
 * raw resource in the STARTED state. The tests advance main looper time by hand, so the splash
 * delay is checked without real waiting.
 */
package com.ixnovio.paulconroy.recodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import com.ixnovio.paulconroy.recodex.ui.home.HomeActivity;
import com.ixnovio.paulconroy.recodex.ui.splash.SplashActivity;
import com.ixnovio.paulconroy.recodex.util.GeneralUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Filled by the create listener and never emptied between starts within a test unless cleared,
     * so playing() also sees players left by earlier activities.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.prepareHost();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private boolean playing(int raw) {
        DataSource sound = DataSource.toDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + raw));
        for (ShadowMediaPlayer player : players) {
            // A player counts only if it has this sound and is started, so a prepared, paused or
            // stopped one gives false.
            if (sound.equals(player.getDataSource()) && player.getState() == ShadowMediaPlayer.State.STARTED) return true;
        }
        return false;
    }

    @Test
    public void splashShowsTitleVersionAndOpensHomeAfterFourSeconds() {
        SplashActivity splash = AppTestSupport.start(SplashActivity.class, new Intent(context, SplashActivity.class));
        assertEquals("RESIDENT EVIL", ((TextView) splash.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Version 1.0.83", ((TextView) splash.findViewById(R.id.tvVersion)).getText().toString());
        assertTrue(playing(R.raw.resident_evil_title_2));
        String uuid = GeneralUtil.getUUID(context);
        assertFalse(uuid.isEmpty());

        // 3900 ms is just under the four-second delay, so nothing is started yet; the further 200
        // ms (4100 in total) passes it and HomeActivity must then be the next activity started.
        ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
        assertEquals(null, AppTestSupport.nextStarted(splash));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(HomeActivity.class.getName(), AppTestSupport.nextStarted(splash).getComponent().getClassName());

        // A second launch must give back the same UUID, which shows the id is kept across starts
        // rather than made anew each time.
        AppTestSupport.start(SplashActivity.class, new Intent(context, SplashActivity.class));
        assertEquals(uuid, GeneralUtil.getUUID(context));
    }

    @Test
    public void splashFollowsTheAnnouncerAndSoundSettings() {
        // With the original announcer turned off, the title text and title sound change to the
        // BIOHAZARD ones.
        context.getSharedPreferences("APP_ANNOUNCER", Context.MODE_PRIVATE).edit()
                .putBoolean("IS_ORIGINAL_ANNOUNCER", false).commit();
        SplashActivity splash = AppTestSupport.start(SplashActivity.class, new Intent(context, SplashActivity.class));
        assertEquals("BIOHAZARD", ((TextView) splash.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(playing(R.raw.biohazard_title));

        // Drops the first splash's players, whose title sound may still be started and would
        // otherwise make the assertFalse below fail.
        players.clear();
        context.getSharedPreferences("APP_SOUND", Context.MODE_PRIVATE).edit().putBoolean("IS_SOUND_OFF", true).commit();
        AppTestSupport.start(SplashActivity.class, new Intent(context, SplashActivity.class));
        assertFalse(playing(R.raw.biohazard_title));
    }

    @Test
    public void backgroundMusicPlaysWhileTheAppIsInFront() {
        // setup() runs create, start and resume, so the activity is in front and its music should
        // already be playing.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(playing(R.raw.re_2_save_room_b));
        // Pausing and stopping must halt the save-room music, and restarting and resuming must
        // start it again.
        home.pause().stop();
        assertFalse(playing(R.raw.re_2_save_room_b));
        home.restart().start().resume();
        assertTrue(playing(R.raw.re_2_save_room_b));
    }
}
