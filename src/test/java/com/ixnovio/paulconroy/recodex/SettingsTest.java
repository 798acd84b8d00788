/*
 * Robolectric tests of the settings screen and the dialogs it opens: the sound, announcer and
 * music toggles, links to other screens, secret codes, and the timed portable safe puzzles. A
 * fresh SettingsActivity is started before each test, and buttons are pressed through
 * AppTestSupport. Results are read back from named SharedPreferences, the GeneralUtil companion
 * getters, button backgrounds and the latest dialog. Some private state, such as the background
 * player and a safe's indexList, is read through reflection. The safe tests advance Robolectric's
 * system clock and run the main looper one task at a time, so the measured time matches the amount
 * the clock moved.
 */
package com.ixnovio.paulconroy.recodex;

import static com.ixnovio.paulconroy.recodex.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.ixnovio.paulconroy.recodex.dialog.CompetitionPortableSafeDialog;
import com.ixnovio.paulconroy.recodex.dialog.PortableSafeDialog;
import com.ixnovio.paulconroy.recodex.dialog.SecretDialog;
import com.ixnovio.paulconroy.recodex.ui.file.FileActivity;
import com.ixnovio.paulconroy.recodex.ui.game_select.SelectGameActivity;
import com.ixnovio.paulconroy.recodex.ui.portable_safe.PortableSafeActivity;
import com.ixnovio.paulconroy.recodex.ui.select_item.SelectItemActivity;
import com.ixnovio.paulconroy.recodex.ui.settings.SettingsActivity;
import com.ixnovio.paulconroy.recodex.util.GeneralUtil;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Tests that check stored state replace this with a newly started screen.
     */
    private SettingsActivity settings;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.prepareHost();
        settings = AppTestSupport.start(SettingsActivity.class, new Intent(context, SettingsActivity.class));
    }

    private SharedPreferences prefs(String name) {
        // These are the same private preference files the app writes, such as APP_SOUND and
        // APP_MUSIC.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private boolean pressedLook(int id) {
        // A button counts as selected when its background was inflated from button_shape_pressed;
        // any other background counts as not pressed.
        return Shadows.shadowOf(settings.findViewById(id).getBackground()).getCreatedFromResId() == R.drawable.button_shape_pressed;
    }

    private Intent click(int id) {
        AppTestSupport.click(settings.findViewById(id));
        // Returns null when the click started nothing, as the follow link check relies on.
        return AppTestSupport.nextStarted(settings);
    }


    @Test
    public void soundAnnouncerAndMusicFollowTheButtons() throws Exception {
        // On a fresh start sound is on, and the on button carries the pressed look.
        assertTrue(pressedLook(R.id.btnSoundOn));
        assertFalse(pressedLook(R.id.btnSoundOff));
        click(R.id.btnSoundOff);
        // Turning sound off is saved at once, and the two buttons swap looks.
        assertTrue(prefs("APP_SOUND").getBoolean("IS_SOUND_OFF", false));
        assertTrue(pressedLook(R.id.btnSoundOff));
        assertFalse(pressedLook(R.id.btnSoundOn));

        click(R.id.btnBiohazard);
        // IS_ORIGINAL_ANNOUNCER defaults to true here, so reading false proves the press was
        // saved.
        assertFalse(prefs("APP_ANNOUNCER").getBoolean("IS_ORIGINAL_ANNOUNCER", true));
        assertTrue(pressedLook(R.id.btnBiohazard));

        assertTrue(pressedLook(R.id.btnOriginalMusic));
        // Captured before the track changes, so the test can check that the old player was
        // released.
        MediaPlayer before = backgroundPlayer();
        click(R.id.btnRESaveRoomMusic);
        // The old player reaches END, the state MediaPlayer enters after release, so switching
        // tracks does not leave it playing.
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(before).getState());
        // The selection is stored as the raw resource id of the track.
        assertEquals(R.raw.re_one_save_room, prefs("APP_MUSIC").getInt("MUSIC_SELECTION", 0));
        assertTrue(pressedLook(R.id.btnRESaveRoomMusic));
        assertFalse(pressedLook(R.id.btnOriginalMusic));
        click(R.id.btnMusicOff);
        assertTrue(prefs("APP_MUSIC").getBoolean("IS_MUSIC_OFF", false));

        // A newly started screen must restore every choice from preferences.
        settings = AppTestSupport.start(SettingsActivity.class, new Intent(context, SettingsActivity.class));
        assertTrue(pressedLook(R.id.btnSoundOff));
        assertTrue(pressedLook(R.id.btnMusicOff));
        assertTrue(pressedLook(R.id.btnBiohazard));
        // The extra track buttons stay hidden until their codes are entered, as
        // musicCodesShowTheirTrackButtons shows.
        assertEquals(View.GONE, settings.findViewById(R.id.btnAlternateMusic).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.btnSerenityMusic).getVisibility());
    }

    private static MediaPlayer backgroundPlayer() throws Exception {
        // bgMediaPlayer is a static field, which is why get is called below with null as the
        // instance.
        Field field = GeneralUtil.class.getDeclaredField("bgMediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(null);
    }

    @Test
    public void linksOpenTheirScreensAndTheStoreFallsBackToTheWeb() {
        // Six secrets exist and none is unlocked yet.
        assertEquals("Secrets Unlocked: 0/6", text(settings.getWindow().getDecorView(), R.id.tvSecretsFound));
        Intent secrets = click(R.id.btnSecretInfo);
        assertEquals(SelectItemActivity.class.getName(), secrets.getComponent().getClassName());
        assertEquals("secrets", secrets.getStringExtra("game"));
        assertTrue(secrets.getBooleanExtra("isItem", false));
        Intent info = click(R.id.btnPortableInfo);
        assertEquals(FileActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("Portable Safe Info", info.getStringExtra("name"));

        // With activity checking on, starting an intent that no activity resolves fails, so such
        // an intent is not recorded as started.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Nothing resolves the follow link, so no intent is recorded.
        assertEquals(null, click(R.id.btnFollowMe));
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
        // Only the web store URL gets a resolver, so the rate button's market intent fails and the
        // web intent is the one started.
        Shadows.shadowOf(context.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        assertEquals(web.getData(), click(R.id.btnRateApp).getData());
        click(R.id.rlBack);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theFastestSafeTimeShowsWhenStored() {
        // 75042 ms shows as 01:15:042, that is 1 min, 15 s and 42 ms.
        GeneralUtil.Companion.setFastestPortableSafeCombination(context, 75042L);
        settings = AppTestSupport.start(SettingsActivity.class, new Intent(context, SettingsActivity.class));
        assertEquals("Fastest Combination: 01:15:042", text(settings.getWindow().getDecorView(), R.id.tvCurrentRecord));
    }

    /**
     * Presses one code button the given number of times; the count decides the letter the button
     * then shows.
     */
    private void enter(Dialog dialog, int button, int presses) {
        for (int i = 0; i < presses; i++) AppTestSupport.click(dialog.findViewById(button));
    }

    @Test
    public void secretCodesUnlockOnceAndCount() {
        AppTestSupport.click(settings.findViewById(R.id.btnSecretCode));
        // The code dialog is the most recently shown one.
        Dialog code = ShadowDialog.getLatestDialog();
        enter(code, R.id.btnCode1, 1);
        enter(code, R.id.btnCode2, 5);
        enter(code, R.id.btnCode3, 2);
        assertEquals("CVX", text(code.getWindow().getDecorView(), R.id.btnCode1) + text(code.getWindow().getDecorView(), R.id.btnCode2)
                + text(code.getWindow().getDecorView(), R.id.btnCode3));
        // btnTwitter submits the entered code.
        AppTestSupport.click(code.findViewById(R.id.btnTwitter));
        assertTrue(GeneralUtil.Companion.getIsHunkUnlocked(context));
        assertFalse(code.isShowing());
        // The counter on the screen updates without a restart.
        assertEquals("Secrets Unlocked: 1/6", text(settings.getWindow().getDecorView(), R.id.tvSecretsFound));
        // A successful code closes the code dialog and opens one that shows the unlocked item.
        Dialog item = ShadowDialog.getLatestDialog();
        assertEquals("Hunk", text(item.getWindow().getDecorView(), R.id.tvItemTitle));

        prefs("APP_SOUND").edit().putBoolean("IS_SOUND_OFF", true).commit();  // codes work with sound off too
        AppTestSupport.click(settings.findViewById(R.id.btnSecretCode));
        code = ShadowDialog.getLatestDialog();
        enter(code, R.id.btnCode1, 4);  // R
        enter(code, R.id.btnCode2, 1);  // E
        enter(code, R.id.btnCode3, 7);  // 2
        AppTestSupport.click(code.findViewById(R.id.btnTwitter));
        assertTrue(GeneralUtil.Companion.getIsTofuUnlocked(context));

        // Entering the first code again closes the dialog but opens no item dialog, and the count
        // stays at 2, so a repeat unlocks nothing new.
        AppTestSupport.click(settings.findViewById(R.id.btnSecretCode));
        code = ShadowDialog.getLatestDialog();
        enter(code, R.id.btnCode1, 1);
        enter(code, R.id.btnCode2, 5);
        enter(code, R.id.btnCode3, 2);
        AppTestSupport.click(code.findViewById(R.id.btnTwitter));
        assertFalse(code.isShowing());
        assertEquals(code, ShadowDialog.getLatestDialog());
        assertEquals(2, GeneralUtil.Companion.getSecretsUnlocked(context));
    }

    @Test
    public void musicCodesShowTheirTrackButtons() {
        AppTestSupport.click(settings.findViewById(R.id.btnSecretCode));
        Dialog code = ShadowDialog.getLatestDialog();
        enter(code, R.id.btnCode1, 6);  // P
        enter(code, R.id.btnCode2, 2);  // B
        enter(code, R.id.btnCode3, 9);  // C
        AppTestSupport.click(code.findViewById(R.id.btnTwitter));
        // This code unlocks its track, and the track's button becomes visible at once.
        assertTrue(GeneralUtil.Companion.getIsDMUnlocked(context));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btnAlternateMusic).getVisibility());
        click(R.id.btnAlternateMusic);
        // Choosing the unlocked track stores its raw id, like the built-in tracks.
        assertEquals(R.raw.distant_memories, prefs("APP_MUSIC").getInt("MUSIC_SELECTION", 0));

        AppTestSupport.click(settings.findViewById(R.id.btnSecretCode));
        code = ShadowDialog.getLatestDialog();
        enter(code, R.id.btnCode1, 5);  // H
        enter(code, R.id.btnCode2, 4);  // A
        enter(code, R.id.btnCode3, 10); // N
        AppTestSupport.click(code.findViewById(R.id.btnTwitter));
        // The second music code reveals its own track button in the same way.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btnSerenityMusic).getVisibility());

        // A code with only the middle button set matches nothing: the dialog stays open and the
        // count stays at 2.
        AppTestSupport.click(settings.findViewById(R.id.btnSecretCode));
        code = ShadowDialog.getLatestDialog();
        enter(code, R.id.btnCode2, 1);  // OE.
        AppTestSupport.click(code.findViewById(R.id.btnTwitter));
        assertTrue(code.isShowing());
        assertEquals(2, GeneralUtil.Companion.getSecretsUnlocked(context));
    }

    /**
     * Solves a safe dialog by pressing the buttons for light values 1 to 7 and then 0. indexList
     * maps a button's position to its light value, so indexOf finds the button for each value. The
     * clock is advanced by millis right after the first press, so the dialog's timer measures
     * about that long.
     */
    @SuppressWarnings("unchecked")
    private static void solve(Object safe, Dialog dialog, long millis) throws Exception {
        Field field = safe.getClass().getDeclaredField("indexList");
        field.setAccessible(true);
        List<Integer> lights = (List<Integer>) field.get(safe);
        // Listed in position order, matching the indices of indexList.
        int[] buttons = {R.id.btnOne, R.id.btnTwo, R.id.btnThree, R.id.btnFour, R.id.btnFive, R.id.btnSix, R.id.btnSeven, R.id.btnEight};
        // The order of light values that solves the safe in these tests, ending on 0.
        int[] order = {1, 2, 3, 4, 5, 6, 7, 0};
        for (int step = 0; step < order.length; step++) {
            // the timer runs on the main looper without pause: run it one step at a time
            dialog.findViewById(buttons[lights.indexOf(order[step])]).performClick();
            // The clock moves only once, after the first press, so only the gap between the first
            // and last press is measured.
            if (step == 0) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
                TextView time = dialog.findViewById(R.id.tvTimeView);
                // Runs queued main looper tasks, at most 50, until the timer text leaves 00:00:000
                // and so has read the advanced clock.
                for (int task = 0; task < 50 && time.getText().toString().equals("00:00:000"); task++) {
                    Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
                }
            }
        }
    }

    @Test
    public void portableSafeStoresANewFastestTime() throws Exception {
        AppTestSupport.click(settings.findViewById(R.id.btnPortableSafe));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // indexList is read before any press, so the button holding light value 3 is known in
        // advance.
        Field field = PortableSafeDialog.class.getDeclaredField("indexList");
        field.setAccessible(true);
        List<Integer> lights = (List<Integer>) field.get(findSafe());
        Button wrong = dialog.findViewById(new int[] {R.id.btnOne, R.id.btnTwo, R.id.btnThree, R.id.btnFour, R.id.btnFive,
                R.id.btnSix, R.id.btnSeven, R.id.btnEight}[lights.indexOf(3)]);
        // This press goes to the button holding value 3; the checks below find the fourth light
        // pressed and the second not.
        wrong.performClick();
        // Moves the clock 10 ms and runs one main looper task so the press's queued work runs
        // before the lights are read.
        ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(dialog.findViewById(R.id.vLight4).isPressed());
        assertFalse(dialog.findViewById(R.id.vLight2).isPressed());

        // Retry is pressed after the stray press and before the full solve.
        AppTestSupport.click(dialog.findViewById(R.id.btnRetry));
        solve(findSafe(), dialog, 61234);
        long record = GeneralUtil.Companion.getFastestPortableSafeCombination(context);
        // The stored record is at least the 61234 ms the clock advanced and below 61334, which
        // allows up to 100 ms beyond it.
        assertTrue(record >= 61234L && record < 61334L);
        // The screen shows the new record, formatted by millisecsToTimeString, without a restart.
        assertEquals("Fastest Combination: " + GeneralUtil.Companion.millisecsToTimeString(record),
                text(settings.getWindow().getDecorView(), R.id.tvCurrentRecord));
        AppTestSupport.settle(dialog.getWindow().getDecorView());
        // The retry button comes back once the solved dialog settles.
        assertTrue(AppTestSupport.await(() -> dialog.findViewById(R.id.btnRetry).getVisibility() == View.VISIBLE));
    }

    private Object findSafe() throws Exception {
        // The screen's own dialog instance, whose indexList matches the buttons it shows.
        Field field = SettingsActivity.class.getDeclaredField("portableSafeDialog");
        field.setAccessible(true);
        return field.get(settings);
    }

    @Test
    public void competitionSafeKeepsTheVillageRecordOnlyWhenFaster() throws Exception {
        SelectGameActivity game = AppTestSupport.start(SelectGameActivity.class,
                new Intent(context, SelectGameActivity.class).putExtra("action", "all_games"));
        // A competition safe built on a game screen writes the village record rather than the
        // portable one.
        CompetitionPortableSafeDialog safe = new CompetitionPortableSafeDialog(game);
        safe.showDialogRes();
        solve(safe, ShadowDialog.getLatestDialog(), 2000);
        long record = GeneralUtil.Companion.getFastestVillageSafeCombination(context);
        assertTrue(record >= 2000L && record < 2100L);
        // The portable safe record is left at 0.
        assertEquals(0L, (long) GeneralUtil.Companion.getFastestPortableSafeCombination(context));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.await(() -> dialog.findViewById(R.id.btnRetry).getVisibility() == View.VISIBLE));
        AppTestSupport.click(dialog.findViewById(R.id.btnRetry));
        // A slower solve of 3000 ms must leave the first record in place.
        solve(safe, dialog, 3000);
        // The time view stays visible after the slower solve.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvTimeView).getVisibility());
        assertEquals(record, (long) GeneralUtil.Companion.getFastestVillageSafeCombination(context));
    }

    @Test
    public void secretDialogAndPortableSafeScreenShow() {
        // Showing the secret dialog also starts the device vibrator.
        new SecretDialog(context).showDialogRes();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ivAsset).getVisibility());
        assertTrue(Shadows.shadowOf((android.os.Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // The safe screen is also checked to open with its title.
        Activity screen = AppTestSupport.start(PortableSafeActivity.class, new Intent(context, PortableSafeActivity.class));
        assertEquals("PORTABLE SAFE", text(screen.getWindow().getDecorView(), R.id.tvPortableSafeTitle));
    }
}
