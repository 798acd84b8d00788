/*
 * Robolectric tests of how the home, splash and game selection screens talk to a local
 * RecodexServer. Each test writes a JSON config to a temp file the server serves, points the app
 * at the server through the recodex.api.url system property, starts a screen, and waits with
 * AppTestSupport.await for dialogs, stored preferences or results posted to the server. Three
 * pieces of state work together here: the launch counter in the APP_COUNT preferences, the stored
 * message version, and the dialog shown. A launch that shows a new message is not counted, a newer
 * version code brings an update dialog, and the fifth counted launch asks for a rating.
 */
package com.ixnovio.paulconroy.recodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import com.ixnovio.paulconroy.recodex.ui.game_select.SelectGameActivity;
import com.ixnovio.paulconroy.recodex.ui.home.HomeActivity;
import com.ixnovio.paulconroy.recodex.ui.splash.SplashActivity;
import com.ixnovio.paulconroy.recodex.util.GeneralUtil;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import recodexserver.RecodexServer;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A fresh server is created for every test and stopped in tearDown.
     */
    private RecodexServer server;
    private Path updateConfig;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.prepareHost();
        // The file starts empty; a test that needs a config fills it with serve before starting a
        // screen.
        updateConfig = Files.createTempFile("update_config", ".json");
        server = new RecodexServer(0, updateConfig, null);
        // The app takes its API base from this property, so it must be set before any screen
        // starts.
        System.setProperty("recodex.api.url", server.getBaseUrl());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Cleared so that a later test class does not reach this stopped server.
        System.clearProperty("recodex.api.url");
        Files.deleteIfExists(updateConfig);
    }

    private void serve(String json) throws Exception {
        Files.write(updateConfig, json.getBytes(StandardCharsets.UTF_8));
    }

    private int appCount() {
        // The launch counter the home screen keeps; it reads 0 when nothing has been stored yet.
        return context.getSharedPreferences("APP_COUNT", Context.MODE_PRIVATE).getInt("APP_COUNT", 0);
    }

    private TextView shownText(int id) throws Exception {
        // Dialogs appear after a background fetch, so this waits until the latest one is showing
        // before looking up a view in it.
        assertTrue(AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void homeShowsANewMessageOnce() throws Exception {
        serve("{\"latestVersionCode\": 57, \"messageVersion\": 3, \"payload\": \"Three new files\"}");
        AppTestSupport.start(HomeActivity.class, new Intent(context, HomeActivity.class));
        assertEquals("Three new files", shownText(R.id.tvInformation).getText().toString());
        // The shown message's version, 3 here, is stored so the same message is not shown again.
        assertEquals(3, GeneralUtil.Companion.getAppUpdateVersion(context));
        // The launch that showed the message is not counted.
        assertEquals(0, appCount());

        ShadowDialog.reset();
        AppTestSupport.start(HomeActivity.class, new Intent(context, HomeActivity.class));
        // On a second start with the same messageVersion 3, no dialog appears and this launch is
        // counted.
        assertTrue(AppTestSupport.await(() -> appCount() == 1));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeAsksToUpdateForANewerVersion() throws Exception {
        serve("{\"latestVersionCode\": 58, \"messageVersion\": 9, \"payload\": \"x\"}");
        HomeActivity home = AppTestSupport.start(HomeActivity.class, new Intent(context, HomeActivity.class));
        // With latestVersionCode 58 instead of 57, the home screen offers an update, and the
        // message version is not stored, so it stays 0.
        assertTrue(AppTestSupport.await(() -> home.getUpdateAppDialog() != null));
        assertEquals(0, GeneralUtil.Companion.getAppUpdateVersion(context));
        assertPressingOpensTheStore(home, "UPDATE", "LATER");
    }

    @Test
    public void homeCountsLaunchesAndAsksForARatingOnTheFifth() throws Exception {
        // no update_config.json on the server: an unsuccessful response
        for (int launch = 1; launch <= 4; launch++) {
            AppTestSupport.start(HomeActivity.class, new Intent(context, HomeActivity.class));
            // Copied into a final local so the lambda can capture it.
            final int expected = launch;
            assertTrue(AppTestSupport.await(() -> appCount() == expected));
        }
        // Four launches pass without any dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());
        HomeActivity home = AppTestSupport.start(HomeActivity.class, new Intent(context, HomeActivity.class));
        assertTrue(AppTestSupport.await(() -> appCount() == 5));
        assertEquals("Enjoying the codex? Please rate the app.", shownText(R.id.text_view_credit).getText().toString());
        assertPressingOpensTheStore(home, "RATE", "NOT NOW");
    }

    /** The dialog's button labelled go opens the app's store page; the one labelled later closes it. */
    private void assertPressingOpensTheStore(HomeActivity home, String go, String later) throws Exception {
        // The update and rating dialogs reuse the btnTwitter and btnConfirm views; only their
        // labels differ.
        assertEquals(go, shownText(R.id.btnTwitter).getText().toString());
        AppTestSupport.click(shownText(R.id.btnTwitter));
        // The store link is the market scheme followed by the app's own package name.
        assertEquals("market://details?id=" + context.getPackageName(), AppTestSupport.nextStarted(home).getDataString());
        assertEquals(later, shownText(R.id.btnConfirm).getText().toString());
        AppTestSupport.click(shownText(R.id.btnConfirm));
        // The latest dialog is still the same object, so the check is that it is no longer
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withNoServerTheLaunchIsCounted() throws Exception {
        // The server is stopped before the screen starts, so the fetch fails outright, yet the
        // counter still rises.
        server.stop();
        AppTestSupport.start(HomeActivity.class, new Intent(context, HomeActivity.class));
        assertTrue(AppTestSupport.await(() -> appCount() == 1));
    }

    @Test
    public void splashStoresTheFetchedConfig() throws Exception {
        serve("{\"latestVersionCode\": 57, \"messageVersion\": 2, \"payload\": \"hello\"}");
        AppTestSupport.start(SplashActivity.class, new Intent(context, SplashActivity.class));
        // The stored config is matched in compact form, without the space the served text has
        // after the colon.
        assertTrue(AppTestSupport.await(() -> GeneralUtil.Companion.getConfig(context).contains("\"payload\":\"hello\"")));
    }

    @Test
    public void gameScreenChecksForUpdatesAndPostsTheVillageRecord() throws Exception {
        serve("{\"latestVersionCode\": 57, \"messageVersion\": 4, \"payload\": \"Village news\"}");
        // 75042 ms is 1 min, 15 s and 42 ms, which is posted as 01:15:042.
        GeneralUtil.Companion.setFastestVillageSafeCombination(context, 75042L);
        AppTestSupport.start(SelectGameActivity.class,
                new Intent(context, SelectGameActivity.class).putExtra("action", "all_games"));
        assertEquals("Village news", shownText(R.id.tvInformation).getText().toString());
        // Each result is an array holding the device UUID and the formatted time, and exactly one
        // must arrive.
        assertTrue(AppTestSupport.await(() -> server.getResults().size() == 1));
        assertEquals(GeneralUtil.Companion.getUUID(context), server.getResults().get(0)[0]);
        assertEquals("01:15:042", server.getResults().get(0)[1]);
    }
}
