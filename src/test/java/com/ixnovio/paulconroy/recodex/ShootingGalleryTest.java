/*
 * Robolectric tests of the shooting gallery: its menu, a timed round on a grid of TargetView
 * cards, the results dialog with its score upload, and the leaderboard read from a local
 * RecodexServer. Every MediaPlayer the app creates is recorded through a ShadowMediaPlayer create
 * listener, so played can check whether a raw sound was set on one. Rounds are driven by idling
 * the main looper in steps, and cards are hit by dispatching a bare ACTION_DOWN. Scores reach the
 * server either from the results dialog or from post, which writes form data straight to the
 * server's insert endpoint.
 */
package com.ixnovio.paulconroy.recodex;

import static com.ixnovio.paulconroy.recodex.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.ixnovio.paulconroy.recodex.custom.TargetView;
import com.ixnovio.paulconroy.recodex.dialog.ShootingRangeResultsDialog;
import com.ixnovio.paulconroy.recodex.model.TargetModel;
import com.ixnovio.paulconroy.recodex.ui.file.FileActivity;
import com.ixnovio.paulconroy.recodex.ui.leaderboard.LeaderboardActivity;
import com.ixnovio.paulconroy.recodex.ui.shooting_gallery.ShootingGalleryActivity;
import com.ixnovio.paulconroy.recodex.ui.shooting_gallery_main_menu.ShootingGalleryMainActivity;
import com.ixnovio.paulconroy.recodex.util.GeneralUtil;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import recodexserver.RecodexServer;

@RunWith(RobolectricTestRunner.class)
public class ShootingGalleryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by the create listener with every player made during a test; the menu test clears it
     * to start counting again.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private RecodexServer server;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.prepareHost();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // No config file is passed, since these tests use only the server's score storage.
        server = new RecodexServer(0, null, null);
        System.setProperty("recodex.api.url", server.getBaseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("recodex.api.url");
    }

    private boolean played(int raw) {
        // A player counts as playing the sound when its data source equals the android.resource
        // URI of that raw id.
        DataSource sound = DataSource.toDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + raw));
        for (ShadowMediaPlayer player : players) if (sound.equals(player.getDataSource())) return true;
        return false;
    }


    @Test
    public void menuWelcomesAndOpensTheStagesLeaderboardAndInfo() {
        ShootingGalleryMainActivity menu = AppTestSupport.start(ShootingGalleryMainActivity.class,
                new Intent(context, ShootingGalleryMainActivity.class));
        // The welcome sound is delayed: it has not played at start and has played after 500 ms of
        // idling.
        assertFalse(played(R.raw.shooting_range_welcome));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(played(R.raw.shooting_range_welcome));

        AppTestSupport.click(menu.findViewById(R.id.tvStart));
        // Stage 1B's button in the stage dialog launches the round with stage level_1_b.
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnStage1B));
        Intent game = AppTestSupport.nextStarted(menu);
        assertEquals(ShootingGalleryActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("level_1_b", game.getStringExtra("stage"));
        AppTestSupport.click(menu.findViewById(R.id.tvLeaderboard));
        assertEquals(LeaderboardActivity.class.getName(), AppTestSupport.nextStarted(menu).getComponent().getClassName());
        AppTestSupport.click(menu.findViewById(R.id.tvInfo));
        assertEquals("shooting_gallery_info", AppTestSupport.nextStarted(menu).getStringExtra("name"));
        AppTestSupport.click(menu.findViewById(R.id.rlBack));
        assertTrue(menu.isFinishing());

        players.clear();
        // With sound off, a full second of idling plays no welcome.
        context.getSharedPreferences("APP_SOUND", Context.MODE_PRIVATE).edit().putBoolean("IS_SOUND_OFF", true).commit();
        AppTestSupport.start(ShootingGalleryMainActivity.class, new Intent(context, ShootingGalleryMainActivity.class));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(played(R.raw.shooting_range_welcome));
    }

    private static TargetView target(ShootingGalleryActivity game, int row, int position) {
        // Each child of llTargetContainer is a row, and each row's children are TargetViews, so
        // row and position index straight into the grid.
        ViewGroup rows = game.findViewById(R.id.llTargetContainer);
        return (TargetView) ((ViewGroup) rows.getChildAt(row)).getChildAt(position);
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN at 5,5 is sent, with no up event, so a hit must register on touch down.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
    }

    @Test
    public void aRoundScoresHitsAndUploadsTheResult() throws Exception {
        ShootingGalleryActivity game = AppTestSupport.start(ShootingGalleryActivity.class,
                new Intent(context, ShootingGalleryActivity.class).putExtra("stage", "level_1_a"));
        ViewGroup rows = game.findViewById(R.id.llTargetContainer);
        // Stage level_1_a lays out a 4 by 4 grid.
        assertEquals(4, rows.getChildCount());
        for (int row = 0; row < 4; row++) assertEquals(4, ((ViewGroup) rows.getChildAt(row)).getChildCount());
        assertEquals("Score: 0", text(game.getWindow().getDecorView(), R.id.tvScore));

        // After 1.5 s the round is under way: the action music plays and the first card faces
        // front.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(played(R.raw.shooting_range_music_action));
        TargetView pirate = target(game, 0, 0);
        assertEquals(View.VISIBLE, pirate.findViewById(R.id.targetFront).getVisibility());
        tap(pirate);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Tapping a front-facing card plays a shot sound and adds points.
        assertTrue(played(R.raw.gunshot_sfx_2));
        String score = text(game.getWindow().getDecorView(), R.id.tvScore);
        assertNotEquals("Score: 0", score);
        tap(target(game, 0, 3)); // a sailor: no points
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(score, text(game.getWindow().getDecorView(), R.id.tvScore));
        assertNotEquals("", text(game.getWindow().getDecorView(), R.id.tvTimer));

        // Idles one second at a time, at most 80 s, until the round ends and the results dialog
        // appears.
        for (int second = 0; second < 80 && ShadowDialog.getLatestDialog() == null; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        Dialog results = ShadowDialog.getLatestDialog();
        assertEquals("RESULTS", text(results.getWindow().getDecorView(), R.id.text_view_title));
        long total = Long.parseLong(score.substring("Score: ".length()));
        // The total equals the last on-screen score, so no bonus was added in this round.
        assertEquals("Total: " + total, text(results.getWindow().getDecorView(), R.id.tvScore));

        ((EditText) results.findViewById(R.id.etDisplayName)).setText("JILL");
        // The name typed into etDisplayName is sent with the upload and kept as the leaderboard
        // name.
        AppTestSupport.click(results.findViewById(R.id.btnUpload));
        // The upload runs in the background; once the personal best equals the total, the server's
        // single entry is checked.
        assertTrue(AppTestSupport.await(() -> GeneralUtil.Companion.getShootingRangePersonalBest(context, "level_1_a") == total));
        assertEquals(1, server.getScores().size());
        assertEquals("JILL", server.getScores().get(0).name);
        assertEquals(total, server.getScores().get(0).score);
        assertEquals("level_1_a", server.getScores().get(0).stage);
        assertEquals(GeneralUtil.getUUID(context), server.getScores().get(0).uuid);
        assertEquals("JILL", GeneralUtil.Companion.getLeaderboardName(context));
        // A successful upload closes the dialog.
        assertFalse(results.isShowing());
    }

    @Test
    public void aRoundWithSoundOffCountsDownAndAPauseStopsEveryTarget() {
        // Sound off must not stop the countdown.
        context.getSharedPreferences("APP_SOUND", Context.MODE_PRIVATE).edit().putBoolean("IS_SOUND_OFF", true).commit();
        ActivityController<ShootingGalleryActivity> round = Robolectric.buildActivity(ShootingGalleryActivity.class,
                new Intent(context, ShootingGalleryActivity.class).putExtra("stage", "level_1_a")).setup();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertNotEquals("", text(round.get(), R.id.tvTimer));
        round.pause();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the card at row 1, place 2 was due after 2 s
        assertEquals(View.INVISIBLE, target(round.get(), 1, 2).findViewById(R.id.targetFront).getVisibility());
    }

    @Test
    public void aTappedCardsOwnFlipBackLeavesTheNextCardUp() {
        ShootingGalleryActivity game = AppTestSupport.start(ShootingGalleryActivity.class,
                new Intent(context, ShootingGalleryActivity.class).putExtra("stage", "level_1_a"));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        TargetView pirate = target(game, 0, 0);
        tap(pirate);
        // A new card is set on the tapped view while the old card's flip-back is still pending.
        pirate.setCard(new TargetModel(2, 2000, 500, 0, 0, false));
        ShadowLooper.idleMainLooper(1800, TimeUnit.MILLISECONDS); // past the first card's 2 s
        String score = text(game, R.id.tvScore);
        tap(pirate);
        // The score changes, so the old card's flip-back did not take the new card down.
        assertNotEquals(score, text(game, R.id.tvScore));
    }

    @Test
    public void aResultsDialogShownAgainDropsAnEarlierBonus() {
        // Started without a stage extra, because the results dialog is driven here by direct
        // calls.
        ShootingGalleryActivity game = AppTestSupport.start(ShootingGalleryActivity.class, new Intent(context, ShootingGalleryActivity.class));
        ShootingRangeResultsDialog dialog = new ShootingRangeResultsDialog(game, game);
        // With these arguments the total is 5100: the base of 100 plus a bonus of 5000.
        dialog.showDialogRes(100, 4, 4, 4);
        View results = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Total: 5100", text(results, R.id.tvScore));
        // Showing the dialog again with the second argument lowered to 3 gives just the base of
        // 100 and hides the max combo line, so the earlier bonus is not kept.
        dialog.showDialogRes(100, 3, 4, 4);
        assertEquals("Total: 100", text(results, R.id.tvScore));
        assertEquals(View.GONE, results.findViewById(R.id.tvMaxCombo).getVisibility());
    }

    private void post(String name, long score, String stage) throws Exception {
        // Writes straight to the server's score endpoint with a fixed uuid of u.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + "insert_score_new.php").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // Values go in unencoded, which the plain names and stage keys used here allow.
            out.write(("name=" + name + "&score=" + score + "&stage=" + stage + "&uuid=u").getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test before the leaderboard opens.
        assertEquals(200, connection.getResponseCode());
    }

    private static RecyclerView list(LeaderboardActivity board, int page) {
        ViewPager pager = board.findViewById(R.id.vpLeaderboardPager);
        // Reads a page's list by the pager's child index; the await in the test waits until both
        // pages' lists have adapters.
        return pager.getChildAt(page).findViewById(R.id.rvLeaderboardList);
    }

    @Test
    public void leaderboardListsEachStageHighestFirst() throws Exception {
        // Two 1-A scores and one 1-B score go to the server, plus a 1-B personal best kept only on
        // the device.
        post("ADA", 900, "level_1_a");
        post("LEON", 1500, "level_1_a");
        post("CLAIRE", 700, "level_1_b");
        GeneralUtil.Companion.setShootingRangePersonalBest(context, "level_1_b", 4200L);
        LeaderboardActivity board = AppTestSupport.start(LeaderboardActivity.class, new Intent(context, LeaderboardActivity.class));
        // Scores load in the background, so the test waits for both adapters, then settles the
        // layout so view holders exist.
        assertTrue(AppTestSupport.await(() -> list(board, 0).getAdapter() != null && list(board, 1).getAdapter() != null));
        AppTestSupport.settle(board.getWindow().getDecorView());
        RecyclerView first = list(board, 0);
        assertEquals(2, first.getAdapter().getItemCount());
        View top = first.findViewHolderForAdapterPosition(0).itemView;
        // 1500 ranks above 900 even though it was posted second.
        assertEquals("LEON", text(top, R.id.tvPlayerName));
        assertEquals("1500", text(top, R.id.tvPlayerScore));
        assertEquals("1", text(top, R.id.tvRank));
        assertEquals("2", text(first.findViewHolderForAdapterPosition(1).itemView, R.id.tvRank));
        // No personal best is stored for 1-A, so it shows 0.
        assertEquals("0", text(board.getWindow().getDecorView(), R.id.tvPersonalBestValue));
        // The left arrow is hidden on the first page.
        assertEquals(View.GONE, board.findViewById(R.id.ivLeft).getVisibility());

        // The right arrow moves to stage 1-B, which shows its label, the device's personal best of
        // 4200 and its single entry, and the left arrow appears.
        AppTestSupport.click(board.findViewById(R.id.ivRight));
        assertEquals(1, ((ViewPager) board.findViewById(R.id.vpLeaderboardPager)).getCurrentItem());
        assertEquals("STAGE: 1-B", text(board.getWindow().getDecorView(), R.id.tvStageLabel));
        assertEquals("4200", text(board.getWindow().getDecorView(), R.id.tvPersonalBestValue));
        assertEquals(1, list(board, 1).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, board.findViewById(R.id.ivLeft).getVisibility());
        AppTestSupport.click(board.findViewById(R.id.rlBack));
        assertTrue(board.isFinishing());
    }

    @Test
    public void leaderboardSaysSoWhenTheScoresCannotBeFetched() throws Exception {
        // With the server down, the screen reports the failure in a toast.
        server.stop();
        AppTestSupport.start(LeaderboardActivity.class, new Intent(context, LeaderboardActivity.class));
        assertTrue(AppTestSupport.await(() -> "Could not retrieve scores. Please try again.".equals(ShadowToast.getTextOfLatestToast())));

        // Left before the server fails: its requests wait on a socket that never answers, then are refused.
        try (ServerSocket silent = new ServerSocket(0)) {
            // Points the app at a socket that accepts connections but never replies.
            System.setProperty("recodex.api.url", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            // Runs the whole lifecycle through destroy while the screen's requests are still
            // waiting.
            Robolectric.buildActivity(LeaderboardActivity.class, new Intent(context, LeaderboardActivity.class)).setup().pause().stop().destroy();
        }
        // Clears the earlier toast so that only toasts after the screen is gone count.
        ShadowToast.reset();
        // Gives the refused requests about a second to call back, in 50 steps of 20 ms of both
        // looper time and real time.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // A destroyed screen shows no toast for its failed requests.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
