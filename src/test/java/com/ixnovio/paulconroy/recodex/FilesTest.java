/*
 * Robolectric tests that drive the file list and file reader screens through real clicks, then
 * read back views, extras, toasts, dialogs and preferences. setUp prepares the host before each
 * test, and AppTestSupport.start and click run the main looper and lay the screen out at 1080 by
 * 1920 so that RecyclerView rows and ViewPager pages exist when read. Two reflective helpers read
 * private players to check music and narration. Each test gets a fresh Robolectric application, so
 * an unlock made in one test is not seen by another.
 */
package com.ixnovio.paulconroy.recodex;

import static com.ixnovio.paulconroy.recodex.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.ixnovio.paulconroy.recodex.ui.file.FileActivity;
import com.ixnovio.paulconroy.recodex.ui.select_file.SelectFileActivity;
import com.ixnovio.paulconroy.recodex.util.GeneralUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Content providers and media durations must be in place before any activity is built.
        AppTestSupport.prepareHost();
    }

    private FileActivity file(String name, String game) {
        // These two extras match what the list screen puts on the intent it starts, as the first
        // test checks.
        return AppTestSupport.start(FileActivity.class, new Intent(context, FileActivity.class).putExtra("name", name).putExtra("game", game));
    }


    private static int count(SelectFileActivity list) {
        return ((RecyclerView) list.findViewById(R.id.rvFileList)).getAdapter().getItemCount();
    }

    private static String title(SelectFileActivity list, int position) {
        RecyclerView rows = list.findViewById(R.id.rvFileList);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // works only for rows on screen after settle.
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void fileListCyclesItsVariantsAndOpensAFile() {
        SelectFileActivity list = AppTestSupport.start(SelectFileActivity.class, new Intent(context, SelectFileActivity.class)
                .putExtra("game", "residentEvil").putExtra("gameTitle", "Resident Evil").putExtra("gameSubtitle", "Remake"));
        assertEquals("Resident Evil", text(list, R.id.tvGameTitle));
        assertEquals("Trevor's Diary", title(list, 0));
        // The first remake file shows without its lock overlay.
        assertEquals(View.GONE, ((RecyclerView) list.findViewById(R.id.rvFileList)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.rlLocked).getVisibility());
        TextView filter = list.findViewById(R.id.btnFilter);
        assertEquals("REMAKE", filter.getText().toString());
        // For this key the filter cycles REMAKE, CLASSIC and back to REMAKE, and the classic
        // variant holds one file.
        AppTestSupport.click(filter);
        assertEquals("CLASSIC", filter.getText().toString());
        assertEquals(1, count(list));
        assertEquals("Resident Evil Field Notes", title(list, 0));
        AppTestSupport.click(filter);
        assertEquals("REMAKE", filter.getText().toString());

        // The tap lands on the row's llGameContainer; the intent it starts carries the file name
        // and the game key.
        AppTestSupport.click(((RecyclerView) list.findViewById(R.id.rvFileList)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.llGameContainer));
        Intent open = AppTestSupport.nextStarted(list);
        assertEquals(FileActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Trevor's Diary", open.getStringExtra("name"));
        assertEquals("residentEvil", open.getStringExtra("game"));
        AppTestSupport.click(list.findViewById(R.id.rlBack));
        assertTrue(list.isFinishing());

        // A residentEvilOG key starts on CLASSIC, and one tap moves it to REMAKE, whose first file
        // matches the remake list above.
        SelectFileActivity classic = AppTestSupport.start(SelectFileActivity.class, new Intent(context, SelectFileActivity.class)
                .putExtra("game", "residentEvilOG").putExtra("gameTitle", "Resident Evil"));
        TextView classicFilter = classic.findViewById(R.id.btnFilter);
        assertEquals("CLASSIC", classicFilter.getText().toString());
        AppTestSupport.click(classicFilter);
        assertEquals("REMAKE", classicFilter.getText().toString());
        assertEquals("Trevor's Diary", title(classic, 0));
    }

    @Test
    public void exFilesJoinTheFilterOnceUnlockedWithTheHunkHint() {
        // Unlocking before the screen starts adds EX FILES to the filter cycle; two taps from the
        // first label reach it.
        GeneralUtil.Companion.setIsExUnlocked(context);
        SelectFileActivity list = AppTestSupport.start(SelectFileActivity.class, new Intent(context, SelectFileActivity.class)
                .putExtra("game", "residentEvilTwo").putExtra("gameTitle", "Resident Evil 2"));
        assertEquals(View.GONE, list.findViewById(R.id.tvSecret).getVisibility());
        TextView filter = list.findViewById(R.id.btnFilter);
        AppTestSupport.click(filter);
        AppTestSupport.click(filter);
        assertEquals("EX FILES", filter.getText().toString());
        assertEquals("Jill's Report", title(list, 0));
        // The HUNK hint shows only once the EX FILES variant is selected.
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvSecret).getVisibility());
    }

    @Test
    public void readerTurnsPagesWithTheCountAndArrows() {
        FileActivity reader = file("Trevor's Diary", "residentEvil");
        ViewPager pager = reader.findViewById(R.id.vpFileViewPager);
        // The counter shows the current page plus one over the page count; on the first page the
        // left arrow is gone.
        assertEquals("1/2", text(reader, R.id.tvPageCount));
        assertEquals(View.GONE, reader.findViewById(R.id.ivLeft).getVisibility());
        AppTestSupport.click(reader.findViewById(R.id.rlRight));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", text(reader, R.id.tvPageCount));
        assertEquals(View.GONE, reader.findViewById(R.id.ivRight).getVisibility());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.ivLeft).getVisibility());
        AppTestSupport.click(reader.findViewById(R.id.rlRight));
        // A tap on the right arrow at the last page leaves the pager on item 1, because pages do
        // not wrap.
        assertEquals(1, pager.getCurrentItem());
        AppTestSupport.click(reader.findViewById(R.id.rlLeft));
        assertEquals("1/2", text(reader, R.id.tvPageCount));
        View page = pager.getChildAt(0);
        // The page text is the title in capitals, a blank line, then the body.
        assertEquals("TREVOR'S DIARY\n\nThe first page of this file.", ((TextView) page.findViewById(R.id.tvFileText)).getText().toString());
    }

    @Test
    public void infoFilesAndTheBakerReportOpenTheirPages() {
        // Special game keys load their own page sets: 17 pages for the Baker report and 2 for each
        // info file.
        assertEquals("1/17", text(file("The Baker Incident Report", "residentEvilVillage"), R.id.tvPageCount));
        assertEquals("1/2", text(file("Portable Safe Info", "settings"), R.id.tvPageCount));
        assertEquals("1/2", text(file("shooting_gallery_info", "shooting_gallery_info"), R.id.tvPageCount));
    }

    @Test
    public void weskersReportNarratesPagesAndPausesTheMusic() {
        // The home screen starts first so that background music is playing for the report to
        // pause.
        AppTestSupport.start(com.ixnovio.paulconroy.recodex.ui.home.HomeActivity.class,
                new Intent(context, com.ixnovio.paulconroy.recodex.ui.home.HomeActivity.class));
        assertTrue(musicPlaying());
        // The controller is kept so that the reader can be paused, stopped and destroyed by hand.
        ActivityController<FileActivity> controller = Robolectric.buildActivity(FileActivity.class,
                new Intent(context, FileActivity.class).putExtra("name", "Wesker's Report").putExtra("game", "weskers_report")).setup();
        FileActivity reader = controller.get();
        AppTestSupport.settle(reader.getWindow().getDecorView());
        assertEquals("1/27", text(reader, R.id.tvPageCount));
        assertFalse(musicPlaying());
        AppTestSupport.click(reader.findViewById(R.id.rlRight));
        // Narration starts only after a page turn; narrating checks that the player field is set,
        // not that it is playing.
        assertTrue(narrating(reader));
        controller.pause().stop().destroy();
        // Tearing the reader down brings the music back.
        assertTrue(musicPlaying());

        // commit writes the preference before the next reader starts, so that reader sees sound as
        // off and shows the toast instead of narrating.
        context.getSharedPreferences("APP_SOUND", Context.MODE_PRIVATE).edit().putBoolean("IS_SOUND_OFF", true).commit();
        file("Wesker's Report", "weskers_report");
        assertEquals("For Narration, Please Enable Sound in Settings", ShadowToast.getTextOfLatestToast());
    }

    private static boolean musicPlaying() throws RuntimeException {
        try {
            java.lang.reflect.Field f = GeneralUtil.class.getDeclaredField("bgMediaPlayer");
            f.setAccessible(true);
            // get(null) works because bgMediaPlayer is a static field.
            return ((android.media.MediaPlayer) f.get(null)).isPlaying();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean narrating(FileActivity reader) {
        try {
            java.lang.reflect.Field f = FileActivity.class.getDeclaredField("narratorPlayer");
            f.setAccessible(true);
            return f.get(reader) != null;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void tappingTheRookieUnlocksTheExFiles() {
        FileActivity rookie = file("Rising Rookie", "residentEvilTwo");
        // For this file the right arrow and the page counter are both hidden.
        assertEquals(View.GONE, rookie.findViewById(R.id.rlRight).getVisibility());
        assertEquals(View.GONE, rookie.findViewById(R.id.tvPageCount).getVisibility());
        View image = rookie.findViewById(R.id.ivFileAsset);
        // Taps 1 to 49 leave EX locked; the 50th unlocks it, raises the secrets count from 0 to 1
        // and opens a dialog titled "EX Files".
        for (int tap = 1; tap < 50; tap++) image.performClick();
        assertFalse(GeneralUtil.Companion.getIsExUnlocked(context));
        image.performClick();
        assertTrue(GeneralUtil.Companion.getIsExUnlocked(context));
        assertEquals(1, GeneralUtil.Companion.getSecretsUnlocked(context));
        assertEquals("EX Files", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvItemTitle)).getText().toString());
    }
}
