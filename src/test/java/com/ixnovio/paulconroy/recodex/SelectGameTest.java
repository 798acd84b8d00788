/*
 * Robolectric tests of the game and movie selection screen. Each test starts it through open with
 * an action and a starting position as intent extras. Tests read the selected page from the
 * ViewPager, press cards and buttons, and then check the intent the screen started next: its
 * target activity and the game key, titles or flags it carries. The first three tests use the
 * all_games list of twenty entries. The movie test switches between cgi_media and live_action to
 * check the movie panel and bio text.
 */
package com.ixnovio.paulconroy.recodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.ixnovio.paulconroy.recodex.ui.game_select.SelectGameActivity;
import com.ixnovio.paulconroy.recodex.ui.profile.ProfileActivity;
import com.ixnovio.paulconroy.recodex.ui.select_file.SelectFileActivity;
import com.ixnovio.paulconroy.recodex.ui.select_item.SelectItemActivity;
import com.ixnovio.paulconroy.recodex.ui.settings.SettingsActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SelectGameTest {
    /**
     * The application context only builds intents here; AppTestSupport.start creates the screens
     * themselves.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.prepareHost();
    }

    /**
     * Builds the launch intent and starts the activity. The action string picks the list,
     * all_games for games or cgi_media and live_action for movies, and the pager opens at the
     * given index.
     */
    private SelectGameActivity open(String action, int position) {
        return AppTestSupport.start(SelectGameActivity.class, new Intent(context, SelectGameActivity.class)
                .putExtra("action", action).putExtra("position", position));
    }

    /**
     * Clicks the view with the given id and returns the intent the screen started in response, so
     * each card check is a single call.
     */
    private static Intent clickAndGet(SelectGameActivity screen, int id) {
        AppTestSupport.click(screen.findViewById(id));
        return AppTestSupport.nextStarted(screen);
    }

    /**
     * Returns the title on the page actually on screen. ViewPager keeps neighbouring pages as
     * children too, so child order alone does not identify the current page.
     */
    private static String title(SelectGameActivity screen) {
        ViewPager pager = screen.findViewById(R.id.vpGamePager);
        // Falls back to the first child when no page sits at the scroll offset.
        View page = pager.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Decor views are pinned to the pager and are never pages, so they are skipped.
            if (((ViewPager.LayoutParams) pager.getChildAt(i).getLayoutParams()).isDecor) continue;
            // The page whose left edge equals the scroll offset is the visible one. With page 3
            // current, scrollX has moved to that page's left edge, so the difference is zero.
            if (pager.getChildAt(i).getLeft() - pager.getScrollX() == 0) page = pager.getChildAt(i);
        }
        return ((TextView) page.findViewById(R.id.tvGameTitle)).getText().toString();
    }

    @Test
    public void gamesOpenAtThePositionWithTheGamePanel() {
        SelectGameActivity screen = open("all_games", 3);
        ViewPager pager = screen.findViewById(R.id.vpGamePager);
        RecyclerView tiles = screen.findViewById(R.id.rvGameRecyclerView);
        // The tile strip and the pager hold the same twenty entries, which lets a tile index
        // double as a pager page.
        assertEquals(20, tiles.getAdapter().getItemCount());
        assertEquals(20, pager.getAdapter().getCount());
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Resident Evil 3", title(screen));
        // Games show the game index panel and hide the movie panel; moviesShowTheMoviePanelAndBio
        // checks the reverse.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlGameIndex).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rlMovieIndex).getVisibility());
    }

    @Test
    public void tappingOrSnappingATileSelectsItsGame() {
        SelectGameActivity screen = open("all_games", 0);
        RecyclerView tiles = screen.findViewById(R.id.rvGameRecyclerView);
        // Taps the first tile's image while the pager is already on page 0, before scrolling the
        // strip.
        AppTestSupport.click(tiles.getChildAt(0).findViewById(R.id.ivGameTileAsset));
        tiles.smoothScrollToPosition(5);
        // Drives about 1.6 s of frames, 100 steps of 16 ms, and settles the layout on each step so
        // the smooth scroll finishes and the pager can follow to tile 5.
        for (int frame = 0; frame < 100; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            AppTestSupport.settle(screen.getWindow().getDecorView());
        }
        assertEquals(5, ((ViewPager) screen.findViewById(R.id.vpGamePager)).getCurrentItem());
        // The profile card then carries the game now selected, which shows the pager change
        // reached the screen's state.
        Intent profile = clickAndGet(screen, R.id.cvProfile);
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("residentEvilFive", profile.getStringExtra("game"));

        // Calls onTappedPosition directly rather than tapping a tile; the settle lets the pager
        // move to page 17.
        screen.onTappedPosition(17);
        AppTestSupport.settle(screen.getWindow().getDecorView());
        assertEquals(17, ((ViewPager) screen.findViewById(R.id.vpGamePager)).getCurrentItem());
        assertEquals("residentEvilVillageBOW", clickAndGet(screen, R.id.rlBOW).getStringExtra("game"));
    }

    @Test
    public void gameCardsCarryTheSelectedGame() {
        SelectGameActivity screen = open("all_games", 2);
        // The file card and the map card both open the file list with the same three extras for
        // the game at position 2.
        for (int card : new int[] {R.id.cvFile, R.id.cvMaps}) {
            Intent files = clickAndGet(screen, card);
            assertEquals(SelectFileActivity.class.getName(), files.getComponent().getClassName());
            assertEquals("residentEvilTwo", files.getStringExtra("game"));
            assertEquals("Resident Evil 2", files.getStringExtra("gameTitle"));
            assertEquals("2019 Remake", files.getStringExtra("gameSubtitle"));
        }
        Intent items = clickAndGet(screen, R.id.cvItems);
        assertEquals(SelectItemActivity.class.getName(), items.getComponent().getClassName());
        assertTrue(items.getBooleanExtra("isItem", false));
        Intent weapons = clickAndGet(screen, R.id.cvWeapon);
        assertEquals(SelectItemActivity.class.getName(), weapons.getComponent().getClassName());
        // Weapons use the same item screen but carry no isItem extra at all, not merely a false
        // one.
        assertFalse(weapons.hasExtra("isItem"));
        assertEquals(SettingsActivity.class.getName(), clickAndGet(screen, R.id.btnMore).getComponent().getClassName());
        // Back finishes the screen instead of starting another one.
        AppTestSupport.click(screen.findViewById(R.id.rlBack));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void moviesShowTheMoviePanelAndBio() {
        SelectGameActivity screen = open("cgi_media", 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlMovieIndex).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rlGameIndex).getVisibility());
        assertEquals("Leon is sent to a war-torn Eastern Slav Republic.",
                ((TextView) screen.findViewById(R.id.tvMovieBio)).getText().toString());
        // Movie cards add isMovie, which lets the receiving screen tell a movie entry from a game.
        Intent profile = clickAndGet(screen, R.id.cvMovieProfile);
        assertEquals("residentEvilDamnation", profile.getStringExtra("game"));
        assertTrue(profile.getBooleanExtra("isMovie", false));
        Intent bow = clickAndGet(screen, R.id.rlMovieBOW);
        assertEquals("residentEvilDamnationBOW", bow.getStringExtra("game"));
        assertTrue(bow.getBooleanExtra("isMovie", false));

        // A second screen with another action checks that the bio text follows the action passed
        // in.
        screen = open("live_action", 0);
        assertEquals("The first live-action film: a team enters the Hive beneath Raccoon City.",
                ((TextView) screen.findViewById(R.id.tvMovieBio)).getText().toString());
    }
}
