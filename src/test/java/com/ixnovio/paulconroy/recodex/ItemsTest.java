/*
 * Robolectric tests for the item list screen and its ItemDialog. Each test opens
 * SelectItemActivity with a game key and an optional isItem flag, finds a row by its title, and
 * checks the dialog that the row opens. The checks cover the label and title, the location panel,
 * the one- or two-button layout, and the intent for viewing the model. Lock state is read from the
 * APP_UNLOCKS preferences, and vibration on secret items depends on the APP_SOUND preferences.
 */
package com.ixnovio.paulconroy.recodex;

import static com.ixnovio.paulconroy.recodex.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.ixnovio.paulconroy.recodex.dialog.ItemDialog;
import com.ixnovio.paulconroy.recodex.model.Item;
import com.ixnovio.paulconroy.recodex.ui.no_ar_render.NoArRenderActivity;
import com.ixnovio.paulconroy.recodex.ui.select_item.SelectItemActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class ItemsTest {
    /**
     * Shared by intent building and preference writes, so the preferences a test commits are the
     * ones the activity sees.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.prepareHost();
    }

    /**
     * Every list gets the fixed title "Title" and subtitle "Subtitle", so a test can tell
     * passed-through text from a game's own overrides.
     */
    private SelectItemActivity open(String game, boolean isItem) {
        Intent intent = new Intent(context, SelectItemActivity.class).putExtra("game", game)
                .putExtra("gameTitle", "Title").putExtra("gameSubtitle", "Subtitle");
        // The extra is added only when true, so the weapons case leaves isItem absent instead of
        // setting it to false.
        if (isItem) intent.putExtra("isItem", true);
        return AppTestSupport.start(SelectItemActivity.class, intent);
    }


    /**
     * Searches rows in adapter order and returns the first whose tvTitle matches the name exactly.
     * If none matches, it throws an AssertionError carrying the name, which fails the test.
     */
    private static View row(SelectItemActivity list, String name) {
        RecyclerView rows = list.findViewById(R.id.rvFileList);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
            // each position is scrolled to and the layout settled before its holder is read.
            rows.scrollToPosition(i);
            AppTestSupport.settle(rows.getRootView());
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (text(row, R.id.tvTitle).equals(name)) return row;
        }
        throw new AssertionError(name);
    }

    /**
     * Clicks the row's container and returns the most recent dialog, which is the one this click
     * opened.
     */
    private static Dialog openRow(SelectItemActivity list, String name) {
        AppTestSupport.click(row(list, name).findViewById(R.id.llGameContainer));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void weaponsListOpensTheDialogAndTheModel() {
        SelectItemActivity list = open("residentEvil", false);
        // Without isItem, the list is labelled "Weapons" and shows the game title passed in open.
        assertEquals("Weapons", text(list.getWindow().getDecorView(), R.id.tvFileLabel));
        assertEquals("Title", text(list.getWindow().getDecorView(), R.id.tvGameTitle));
        Dialog dialog = openRow(list, "Survival Knife (Chris)");
        assertEquals("Survival Knife (Chris)", text(dialog.getWindow().getDecorView(), R.id.tvItemTitle));
        // Weapons have no location: the location panel is GONE, and the two-button layout holds
        // Examine and Dismiss.
        assertEquals(View.GONE, dialog.findViewById(R.id.rlLocation).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llTwoButtonLayout).getVisibility());
        AppTestSupport.click(dialog.findViewById(R.id.btnExamine));
        Intent model = AppTestSupport.nextStarted(list);
        assertEquals(NoArRenderActivity.class.getName(), model.getComponent().getClassName());
        // The examine intent names the model to render, a renderMax of 3, and a nameJpn equal to
        // the gameTitle passed in open.
        assertEquals("re1_knife_chris", model.getStringExtra("render"));
        assertEquals(3f, model.getFloatExtra("renderMax", 0f), 0f);
        assertEquals("Title", model.getStringExtra("nameJpn"));
        // Dismiss closes only the dialog; the back arrow then finishes the list itself.
        AppTestSupport.click(dialog.findViewById(R.id.btnDismiss));
        assertFalse(dialog.isShowing());
        AppTestSupport.click(list.findViewById(R.id.ivBack));
        assertTrue(list.isFinishing());
    }

    @Test
    public void itemsComeFromTheConfigWithTheirLocation() {
        // With isItem set, the label becomes "Items", and this game's list holds a single entry.
        SelectItemActivity list = open("residentEvilTwo", true);
        assertEquals("Items", text(list.getWindow().getDecorView(), R.id.tvFileLabel));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.rvFileList)).getAdapter().getItemCount());
        Dialog dialog = openRow(list, "Green Herb");
        // Items show their location text and a single-button layout instead of Examine and
        // Dismiss.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rlLocation).getVisibility());
        assertEquals("Found across Resident Evil 2.", text(dialog.getWindow().getDecorView(), R.id.tvLocation));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llSingleButtonLayout).getVisibility());

        SelectItemActivity weapons = open("residentEvilSeven", false);
        assertEquals(1, ((RecyclerView) weapons.findViewById(R.id.rvFileList)).getAdapter().getItemCount());
        // row throws if "Handgun" is missing, so this line is itself the assertion.
        row(weapons, "Handgun");
    }

    @Test
    public void fixedGamesOverrideTheTitles() {
        // For these fixed games, the screen shows its own title and subtitle instead of the
        // "Title" and "Subtitle" extras. For residentEvilTwoOG, the subtitle is hidden.
        SelectItemActivity list = open("residentEvilThreeOG", false);
        assertEquals("RESIDENT EVIL 3", text(list.getWindow().getDecorView(), R.id.tvGameTitle));
        assertEquals("NEMESIS", text(list.getWindow().getDecorView(), R.id.tvGameSubtitle));
        list = open("residentEvilTwoOG", false);
        assertEquals(View.GONE, list.findViewById(R.id.tvGameSubtitle).getVisibility());
    }

    @Test
    public void secretsStayLockedUntilUnlocked() {
        // Only HUNK is marked unlocked, so the first secret row stays locked while the second one
        // opens.
        context.getSharedPreferences("APP_UNLOCKS", Context.MODE_PRIVATE).edit().putBoolean("IS_HUNK_UNLOCKED", true).commit();
        SelectItemActivity list = open("secrets", true);
        assertEquals("Secrets", text(list.getWindow().getDecorView(), R.id.tvFileLabel));
        RecyclerView rows = list.findViewById(R.id.rvFileList);
        View distantMemories = rows.findViewHolderForAdapterPosition(0).itemView;
        // A locked row shows an empty title and the lock overlay, and its container ignores
        // clicks.
        assertEquals("", text(distantMemories, R.id.tvTitle));
        assertEquals(View.VISIBLE, distantMemories.findViewById(R.id.rlLocked).getVisibility());
        assertFalse(distantMemories.findViewById(R.id.llGameContainer).isClickable());
        View hunk = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("HUNK", text(hunk, R.id.tvTitle));
        assertEquals(View.GONE, hunk.findViewById(R.id.rlLocked).getVisibility());
    }

    @Test
    public void brokenButterflyHintsAtTheSerenityCode() {
        Dialog dialog = openRow(open("residentEvilFour", false), "Broken Butterfly");
        // Tapping the asset image inside this one dialog raises a toast, checked here by its exact
        // text.
        AppTestSupport.click(dialog.findViewById(R.id.ivAsset));
        assertEquals("H A N", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecretItemVibratesAndPlaysUnlessSoundIsOff() {
        // A hand-built Item is passed to ItemDialog with true as its third argument, the case the
        // test name calls secret.
        Item item = new Item("Tofu", 0, "desc", R.string.tofu_url, null, null, null, null);
        new ItemDialog(context, item, true, null, "").showDialogRes();
        ShadowVibrator vibrator = Shadows.shadowOf((android.os.Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
        assertTrue(vibrator.isVibrating());
        // The vibrator is reset so the next check only sees what the second dialog does.
        vibrator.reset();

        // With IS_SOUND_OFF stored as true, the same dialog no longer vibrates.
        context.getSharedPreferences("APP_SOUND", Context.MODE_PRIVATE).edit().putBoolean("IS_SOUND_OFF", true).commit();
        new ItemDialog(context, item, true, null, "").showDialogRes();
        assertFalse(vibrator.isVibrating());
    }
}
