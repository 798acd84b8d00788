/*
 * Robolectric tests that start HomeActivity before each test and drive it with clicks. They check
 * the three-page pager, the tab underlines and title alpha, the announcer-dependent title, and the
 * intent or dialog that each card and button opens. Pages are reached by pager child index, and
 * each page's list by the shared rvHomeList id. Started activities are read back one at a time
 * through AppTestSupport.nextStarted, so each intent assertion directly follows the click it
 * checks.
 */
package com.ixnovio.paulconroy.recodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.ixnovio.paulconroy.recodex.ui.file.FileActivity;
import com.ixnovio.paulconroy.recodex.ui.game_select.SelectGameActivity;
import com.ixnovio.paulconroy.recodex.ui.home.HomeActivity;
import com.ixnovio.paulconroy.recodex.ui.model_viewer.ModelViewerActivity;
import com.ixnovio.paulconroy.recodex.ui.settings.SettingsActivity;
import com.ixnovio.paulconroy.recodex.ui.shooting_gallery_main_menu.ShootingGalleryMainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The Robolectric application context builds the intents and opens the same shared preferences
     * that the activity reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Runs before each test starts its own HomeActivity, so no activity state carries over
        // between tests.
        AppTestSupport.prepareHost();
        home = AppTestSupport.start(HomeActivity.class, new Intent(context, HomeActivity.class));
    }

    /**
     * Finds the page by pager child position, so it relies on the pager's children being in page
     * order: 0 news, 1 codex, 2 bonus.
     */
    private View page(int index) {
        ViewPager pager = home.findViewById(R.id.vpPager);
        return pager.getChildAt(index);
    }

    /**
     * Every page uses the same rvHomeList id, so the search is scoped to one page;
     * home.findViewById would return whichever list it found first.
     */
    private RecyclerView list(int page) {
        return page(page).findViewById(R.id.rvHomeList);
    }

    @Test
    public void tabsSwitchThePagerAndTheUnderline() {
        ViewPager pager = home.findViewById(R.id.vpPager);
        // The tabs map to pager items: rlCodex selects 1 and rlBonus selects 2.
        assertEquals(3, pager.getAdapter().getCount());
        AppTestSupport.click(home.findViewById(R.id.rlBonus));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, home.findViewById(R.id.vUnderline3).getVisibility());
        // Only the selected tab's underline is visible; the others are INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.vUnderline1).getVisibility());
        // An unselected tab title is dimmed to 0.6 alpha, and the selected one returns to 1, as
        // the codex check below shows.
        assertEquals(0.6f, home.findViewById(R.id.tvNewsTitle).getAlpha(), 0.001f);
        AppTestSupport.click(home.findViewById(R.id.rlCodex));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1f, home.findViewById(R.id.tvGamesTitle).getAlpha(), 0.001f);
    }

    @Test
    public void titleFollowsTheAnnouncerOnResume() {
        // With no announcer preference stored, the title defaults to the "RESIDENT EVIL" text.
        assertEquals("RESIDENT EVIL", ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());
        // commit() writes synchronously, so the preference is already stored when the activity is
        // started again.
        context.getSharedPreferences("APP_ANNOUNCER", Context.MODE_PRIVATE).edit().putBoolean("IS_ORIGINAL_ANNOUNCER", false).commit();
        // The title is only re-read when the activity starts, so a new instance is needed to see
        // the change.
        home = AppTestSupport.start(HomeActivity.class, new Intent(context, HomeActivity.class));
        assertEquals("BIOHAZARD", ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void newsShowsTheFeatureAndCardsThatOpenTheirDialog() {
        assertEquals("The Shooting Gallery is open", ((TextView) page(0).findViewById(R.id.tvFeatureTitle)).getText().toString());
        // Tapping the feature image launches the shooting gallery, not a dialog.
        AppTestSupport.click(page(0).findViewById(R.id.ivFeatureAsset));
        assertEquals(ShootingGalleryMainActivity.class.getName(), AppTestSupport.nextStarted(home).getComponent().getClassName());

        RecyclerView news = list(0);
        assertEquals(2, news.getAdapter().getItemCount());
        View card = news.getChildAt(0);
        assertEquals("Codex update", ((TextView) card.findViewById(R.id.tvNewsTitle)).getText().toString());
        AppTestSupport.click(card.findViewById(R.id.cvContainer));
        // The dialog opened by the card click is the latest one, and it repeats the card's title
        // together with the full description.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Codex update", ((TextView) dialog.findViewById(R.id.tvItemTitle)).getText().toString());
        assertEquals("New files and profiles have been added to the codex.",
                ((TextView) dialog.findViewById(R.id.tvDescription)).getText().toString());
    }

    @Test
    public void codexTitlesAndTilesOpenTheSelectionScreen() {
        // Child 1 of the codex list is the live-action row; its tiles sit in a nested horizontal
        // RecyclerView.
        View row = list(1).getChildAt(1);
        assertEquals("L I V E   A C T I O N", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView tiles = row.findViewById(R.id.rvCodexRecyclerView);
        AppTestSupport.click(tiles.getChildAt(1).findViewById(R.id.ivGameTileAsset));
        Intent intent = AppTestSupport.nextStarted(home);
        assertEquals(SelectGameActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("live_action", intent.getStringExtra("action"));
        // The -1 default separates a missing position extra from a real 0; tile 1 of this row
        // sends position 1.
        assertEquals(1, intent.getIntExtra("position", -1));

        // Tapping a row title, rather than a tile, opens the selection screen for that row with
        // position 0, here with the all_games action.
        AppTestSupport.click(list(1).getChildAt(0).findViewById(R.id.tvTitle));
        intent = AppTestSupport.nextStarted(home);
        assertEquals("all_games", intent.getStringExtra("action"));
        assertEquals(0, intent.getIntExtra("position", -1));
    }

    @Test
    public void bonusCardsStartTheirActions() {
        RecyclerView bonus = list(2);
        // Card 0 of the bonus page opens the model viewer with no extras checked. Card 1 opens a
        // named file, passing both the file name and its game key.
        AppTestSupport.click(bonus.getChildAt(0).findViewById(R.id.cvContainer));
        assertEquals(ModelViewerActivity.class.getName(), AppTestSupport.nextStarted(home).getComponent().getClassName());
        AppTestSupport.click(bonus.getChildAt(1).findViewById(R.id.cvContainer));
        Intent baker = AppTestSupport.nextStarted(home);
        assertEquals(FileActivity.class.getName(), baker.getComponent().getClassName());
        assertEquals("The Baker Incident Report", baker.getStringExtra("name"));
        assertEquals("residentEvilVillage", baker.getStringExtra("game"));
    }

    @Test
    public void moreOpensSettingsAndInfoOpensTheInformationDialog() {
        // btnMore starts an activity, while rlMoreInfo shows a dialog that the activity keeps and
        // exposes through getInformationDialog.
        AppTestSupport.click(home.findViewById(R.id.btnMore));
        assertEquals(SettingsActivity.class.getName(), AppTestSupport.nextStarted(home).getComponent().getClassName());
        AppTestSupport.click(home.findViewById(R.id.rlMoreInfo));
        assertNotNull(home.getInformationDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
