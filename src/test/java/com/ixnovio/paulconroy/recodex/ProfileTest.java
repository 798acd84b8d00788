/*
 * Robolectric tests for the character profile screens and the two model views. Before each test, a
 * RecodexServer is started over a fresh temporary models directory, and recodex.model.url is
 * pointed at its models path; both are undone after the test. A test makes a model downloadable by
 * copying the placeholder into that directory with serveModel, or by writing bytes there directly.
 * The tests follow the intents from ProfileActivity and ModelViewerActivity, then start
 * NoArRenderActivity or RenderActivity with those extras. They check scaling, camera orbit by
 * drag, download and save, plane placement, and the failure and retry paths.
 */
package com.ixnovio.paulconroy.recodex;

import static com.ixnovio.paulconroy.recodex.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.SceneView;
import com.google.ar.sceneform.ux.ArFragment;
import com.google.ar.sceneform.ux.TransformableNode;
import com.ixnovio.paulconroy.recodex.nodes.DragTransformableNode;
import com.ixnovio.paulconroy.recodex.ui.file.FileActivity;
import com.ixnovio.paulconroy.recodex.ui.model_viewer.ModelViewerActivity;
import com.ixnovio.paulconroy.recodex.ui.no_ar_render.NoArRenderActivity;
import com.ixnovio.paulconroy.recodex.ui.profile.ProfileActivity;
import com.ixnovio.paulconroy.recodex.ui.profile_detail.ProfileDetailActivity;
import com.ixnovio.paulconroy.recodex.ui.render.RenderActivity;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import recodexserver.RecodexServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Created anew for each test and stopped in tearDown.
     */
    private RecodexServer server;
    /**
     * The directory the server serves; a file named <render>.glb placed here is reachable under
     * recodex.model.url.
     */
    private Path models;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.prepareHost();
        models = Files.createTempDirectory("models");
        // The base URL is read back from the running server rather than fixed, so the property
        // below always matches this test's server.
        server = new RecodexServer(0, null, models);
        // Points recodex.model.url at the local server's models path; it is set before any
        // activity in the test starts.
        System.setProperty("recodex.model.url", server.getBaseUrl() + "models/");
    }

    @After
    public void tearDown() {
        server.stop();
        // The property is cleared so that a later test cannot reach a server that has already
        // stopped.
        System.clearProperty("recodex.model.url");
    }

    private void serveModel(String name) throws Exception {
        // Files.copy fails if the target exists, so each name can be served once per test; the
        // temporary directory is new for every test.
        Files.copy(Paths.get("stubs/recodexserver/models/placeholder.glb"), models.resolve(name + ".glb"));
    }

    private ProfileActivity open(String game) {
        return AppTestSupport.start(ProfileActivity.class, new Intent(context, ProfileActivity.class).putExtra("game", game));
    }


    /**
     * Scrolls to the character and settles the layout first, because the holder for an unlaid row
     * is null.
     */
    private static void tapCharacter(ProfileActivity profile, int position) {
        RecyclerView row = profile.findViewById(R.id.rvCharacterRecyclerView);
        row.scrollToPosition(position);
        AppTestSupport.settle(row.getRootView());
        AppTestSupport.click(row.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivCharacterAsset));
    }

    @Test
    public void profilesShowTheSelectedCharacterAndOpenItsModel() throws Exception {
        ProfileActivity profile = open("residentEvil");
        // The first character is selected on open; the ROE code and file button stay hidden for
        // it.
        assertEquals("Chris Redfield", text(profile, R.id.tvName));
        assertEquals("1973", text(profile, R.id.tvDob));
        assertEquals(View.GONE, profile.findViewById(R.id.tvRoeCode).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.btnFile).getVisibility());

        // Position 2 is Barry, and since ROE is not unlocked in this test, his ROE code is shown.
        tapCharacter(profile, 2);
        assertEquals("Barry Burton", text(profile, R.id.tvName));
        assertEquals("186cm", text(profile, R.id.tvHeight));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tvRoeCode).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.llProfileDOBHeightLayout).getVisibility());

        AppTestSupport.click(profile.findViewById(R.id.btnExamine));
        Intent model = AppTestSupport.nextStarted(profile);
        assertEquals(NoArRenderActivity.class.getName(), model.getComponent().getClassName());
        // The examine intent carries the render key and both names, and the AR intent below
        // carries renderMax.
        assertEquals("barry", model.getStringExtra("render"));
        assertEquals("Barry Burton", model.getStringExtra("name"));
        assertEquals("バリー・バートン", model.getStringExtra("nameJpn"));
        // The model is served before the view starts, so the download it makes finds the file; the
        // await then waits for the renderable to be set.
        serveModel("barry");
        NoArRenderActivity view = AppTestSupport.start(NoArRenderActivity.class, model);
        assertTrue(AppTestSupport.await(() -> view.getNode().getRenderable() != null));
        AppTestSupport.click(profile.findViewById(R.id.btnARExamine));
        Intent ar = AppTestSupport.nextStarted(profile);
        assertEquals(RenderActivity.class.getName(), ar.getComponent().getClassName());
        assertEquals(1.0f, ar.getFloatExtra("renderMax", 0f), 0f);

        // btnProfile opens a dialog with the profile header instead of starting an activity.
        AppTestSupport.click(profile.findViewById(R.id.btnProfile));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ivProfileHeader));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppTestSupport.click(profile.findViewById(R.id.rlBack));
        assertTrue(profile.isFinishing());
    }

    @Test
    public void bowProfilesHideBirthAndHeightAndRoeShowsOnlyWhileLockedAndJoinsOnceUnlocked() {
        ProfileActivity bow = open("residentEvilBOW");
        assertEquals("Tyrant", text(bow, R.id.tvName));
        // BOW profiles hide the date of birth and height block entirely.
        assertEquals(View.GONE, bow.findViewById(R.id.llProfileDOBHeightLayout).getVisibility());

        // Once IS_ROE_UNLOCKED is stored, Barry no longer shows the ROE code, and the list gains a
        // "ROE Member" entry at position 4.
        context.getSharedPreferences("APP_UNLOCKS", Context.MODE_PRIVATE).edit().putBoolean("IS_ROE_UNLOCKED", true).commit();
        ProfileActivity profile = open("residentEvil");
        tapCharacter(profile, 2);
        assertEquals(View.GONE, profile.findViewById(R.id.tvRoeCode).getVisibility());
        tapCharacter(profile, 4);
        assertEquals("ROE Member", text(profile, R.id.tvName));
    }

    @Test
    public void aCharacterWithAFileOpensItInTheLibrary() {
        ProfileActivity profile = open("residentEvilFive");
        // Only a character with a linked file shows btnFile; the intent names the character and a
        // library game key, not the profile's own key.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btnFile).getVisibility());
        AppTestSupport.click(profile.findViewById(R.id.btnFile));
        Intent file = AppTestSupport.nextStarted(profile);
        assertEquals(FileActivity.class.getName(), file.getComponent().getClassName());
        assertEquals("Chris Redfield", file.getStringExtra("name"));
        assertEquals("residentEvilFiveLibrary", file.getStringExtra("game"));
    }

    @Test
    public void profileDetailShowsItsHeader() {
        // Started with a bare intent, with no extras needed to show the header.
        ProfileDetailActivity detail = AppTestSupport.start(ProfileDetailActivity.class, new Intent(context, ProfileDetailActivity.class));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ivProfileHeader).getVisibility());
    }

    @Test
    public void modelViewerGridOpensTheModel() {
        ModelViewerActivity viewer = AppTestSupport.start(ModelViewerActivity.class, new Intent(context, ModelViewerActivity.class));
        RecyclerView grid = viewer.findViewById(R.id.rvModelList);
        // The model viewer lays its list out in a grid of 3 columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Jack Krauser", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        AppTestSupport.click(first.findViewById(R.id.ivCharacterAsset));
        Intent model = AppTestSupport.nextStarted(viewer);
        assertEquals(NoArRenderActivity.class.getName(), model.getComponent().getClassName());
        assertEquals("krauser", model.getStringExtra("render"));
        // The grid passes both scale bounds: renderMax 0.70 and renderMin 0.69.
        assertEquals(0.70f, model.getFloatExtra("renderMax", 0f), 0.0001f);
        assertEquals(0.69f, model.getFloatExtra("renderMin", 0f), 0.0001f);
        assertEquals("ジャック・クラウザー", model.getStringExtra("nameJpn"));
    }

    /**
     * Sends down, move and up at y 100, 10 ms apart. When fromX equals toX there is no movement,
     * so the AR test uses it as a tap.
     */
    private static void drag(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, 100f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, 100f, 0));
    }

    @Test
    public void modelViewWithoutArScalesTheModelAndTurnsByDraggingAndTellsOfABrokenModel() throws Exception {
        // Writes a short byte sequence as krauser.glb into the served directory. The view cannot
        // load it, as the toast and null renderable below show.
        Files.write(models.resolve("krauser.glb"), new byte[] {'g', 'l', 'T', 'F', 2, 0, 0, 0, 99, 0, 0, 0});
        NoArRenderActivity view = AppTestSupport.start(NoArRenderActivity.class, new Intent(context, NoArRenderActivity.class)
                .putExtra("render", "krauser").putExtra("renderMax", 0.70f).putExtra("renderMin", 0.69f)
                .putExtra("name", "Jack Krauser").putExtra("nameJpn", "ジャック・クラウザー"));
        assertEquals("Jack Krauser", text(view, R.id.tvName));
        assertEquals("ジャック・クラウザー", text(view, R.id.tvNameJp));
        SceneView scene = view.findViewById(R.id.sceneView);
        Node node = view.getNode();
        // The displayed node is attached to the scene of the activity's SceneView.
        assertEquals(scene.getScene(), node.getScene());
        // The node is scaled to renderMax, here 0.70 on x.
        assertEquals(0.70f, node.getLocalScale().x, 0.0001f);

        float before = scene.getScene().getCamera().getLocalPosition().x;
        // A 200-pixel horizontal drag must move the camera along x.
        drag(scene, 100f, 300f);
        assertNotEquals(before, scene.getScene().getCamera().getLocalPosition().x, 0.001f);
        ((DragTransformableNode) node).reset();
        drag(scene, 100f, 102f); // one degree on from the initial orbit, not from the dragged one
        // The expected x is computed from the two fixed angles, with one degree taken from the
        // second, at a tolerance of 0.001.
        assertEquals(Math.cos(Math.toRadians(26.15444376319647)) * Math.sin(Math.toRadians(18.995950736105442 - 1)),
                scene.getScene().getCamera().getLocalPosition().x, 0.001);
        // The failed load is reported by toast and leaves the node's renderable null.
        assertTrue(AppTestSupport.await(() -> "Could not load".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(node.getRenderable());
        AppTestSupport.click(view.findViewById(R.id.ivBack));
        assertTrue(view.isFinishing());
    }

    @Test
    public void arViewDownloadsAndSavesTheModelAndPlacesItOnATappedPlaneReplacingThePreviousOne() throws Exception {
        serveModel("krauser");
        Intent intent = new Intent(context, RenderActivity.class)
                .putExtra("render", "krauser").putExtra("renderMax", 0.70f).putExtra("renderMin", 0.69f);
        // The model is served before the activity starts, and the status text turns "Model Ready"
        // once the download is done.
        RenderActivity ar = AppTestSupport.start(RenderActivity.class, intent);
        assertTrue(AppTestSupport.await(() -> "Model Ready".equals(text(ar, R.id.tvLoadingStatus))));
        // The download is saved in the app's files directory under the bare render name; the test
        // expects it to be 48 bytes long.
        assertEquals(48, new File(context.getFilesDir(), "krauser").length());
        // A second activity for the same model shows "Model Ready" at once, without waiting,
        // because the saved file is already present.
        assertEquals("Model Ready", text(AppTestSupport.start(RenderActivity.class, intent), R.id.tvLoadingStatus));
        ArFragment fragment = (ArFragment) ar.getSupportFragmentManager().findFragmentById(R.id.sceneform_ux_fragment);
        View sceneView = fragment.getArSceneView();
        // The model loads from the saved file while the user taps.
        assertTrue(AppTestSupport.await(() -> {
            drag(sceneView, 10f, 10f);
            // Scene child 1 is the anchor node added by a tap, and its first child is the model;
            // the loop taps until that model has a renderable.
            return ((Node) fragment.getArSceneView().getScene().getChildren().get(1)).getChildren().get(0).getRenderable() != null;
        }));
        AnchorNode first = (AnchorNode) fragment.getArSceneView().getScene().getChildren().get(1);
        TransformableNode model = (TransformableNode) first.getChildren().get(0);
        // The placed model's maximum scale is taken from renderMax, and the model is selected on
        // placement.
        assertEquals(0.70f, model.getScaleController().getMaxScale(), 0f);
        assertTrue(model.isSelected());
        drag(sceneView, 20f, 20f);
        // A second tap leaves the scene with two children and detaches the first anchor, so the
        // new model replaces the old one instead of adding another.
        assertEquals(2, fragment.getArSceneView().getScene().getChildren().size());
        assertTrue(first.getAnchor().isDetached());
    }

    @Test
    public void arViewOffersRetryWhenTheModelIsMissing() throws Exception {
        RenderActivity ar = AppTestSupport.start(RenderActivity.class, new Intent(context, RenderActivity.class)
                .putExtra("render", "no_such_model"));
        assertTrue(AppTestSupport.await(() -> "Model Failed".equals(text(ar, R.id.tvLoadingStatus))));
        assertEquals(View.VISIBLE, ar.findViewById(R.id.btnRetry).getVisibility());
        // Clicked directly, and the retry button hides and the loading panel shows again without
        // waiting, before any new result arrives.
        ar.findViewById(R.id.btnRetry).performClick();
        assertEquals(View.GONE, ar.findViewById(R.id.btnRetry).getVisibility());
        assertEquals(View.VISIBLE, ar.findViewById(R.id.rlLoad).getVisibility());
    }
}
