/*
 * Robolectric tests of the online frames screen against a local StubServer started once for the
 * class. openTabs points FrameListConfig.listUrl at the server and starts MainActivity, whose list
 * fetch replaces listUrl with the JSON itself. It then opens TabActivity and waits until the
 * Birthday tab's grid has bound two frames. The tests click those rows to download frame files
 * into the app's files folder, or to choose one, which finishes the screen and leaves its bitmap
 * in PuzzleLayoutFactory.stickerBitmap. Both static fields outlive a test, so clearSharedState
 * resets them after each one.
 */
package create.photocollage.gamiphotoeditor.frame_module.smarttab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static create.photocollage.gamiphotoeditor.activities.FramesEditTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.core.PuzzleLayoutFactory;
import app.frame.list.FrameListConfig;
import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.MainActivity;
import frame.tabs.BirthdayFragment;
import stubserver.StubServer;

/** The online frames screen, opened as the main screen opens it (request 300), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramesTabTest {
    /**
     * Static so one server serves every test; it is stopped after the last one.
     */
    private static StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private TabActivity tabs;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void clearSharedState() {
        // A test leaves the fetched JSON, or an edited copy, in listUrl; this puts a URL back so
        // no later code reads one test's list.
        FrameListConfig.listUrl = "https://frames.example/application/frames/list.json";
        // Cleared so a frame chosen in one test is not seen by the next.
        PuzzleLayoutFactory.stickerBitmap = null;
    }

    @Before
    public void openTabs() {
        // The main screen fetches the list at start; its listener keeps the JSON in listUrl
        FrameListConfig.listUrl = server.url(StubServer.FRAMES_LIST);
        // MainActivity must be set up first: TabActivity reads its list from listUrl, which holds
        // JSON only once MainActivity's fetch has finished.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The value turning from a URL into text starting with { shows that the fetch has landed.
        waitFor(() -> FrameListConfig.listUrl.startsWith("{"));
        tabs = Robolectric.buildActivity(TabActivity.class, new Intent(main, TabActivity.class)).setup().get();
        // Waits for both the adapter and two bound rows, since row() can only find views for bound
        // positions.
        waitFor(() -> birthday().adapter != null && birthday().frameGrid.getChildCount() == 2);
    }

    @Test
    public void showsNineTabsWithThumbnailGrids() {
        TabLayout strip = tabs.findViewById(R.id.tabs);
        assertEquals(9, strip.getTabCount());
        assertEquals("Birthday", strip.getTabAt(0).getText());
        // thumbnails arrive, then the progress layout goes
        waitFor(() -> row(0).findViewById(R.id.progressBar).getVisibility() == View.GONE
                && row(1).findViewById(R.id.progressBar).getVisibility() == View.GONE
                && birthday().progressLayout.getVisibility() == View.GONE);
        assertNotNull(((android.widget.ImageView) row(0).findViewById(R.id.imgThumbnail)).getDrawable());
        // A frame not yet downloaded keeps its download button visible after its thumbnail shows.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.rlDownload).getVisibility());
    }

    @Test
    public void downloadsAFrameThenTheNextOne() {
        // The first download must finish before the second click, or the one-at-a-time check would
        // refuse it with a toast.
        File red = download(0, "frame_red.png");
        assertTrue(red.length() > 0);
        // the first download has freed the one-at-a-time flag
        download(1, "frame_blue.png");
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aSecondDownloadWaitsForTheFirst() {
        // DownloadRequest posts its completion to the main looper, and the test does not idle
        // between the clicks, so the first download is still pending when the second click
        // arrives.
        row(0).findViewById(R.id.rlDownload).performClick();
        row(1).findViewById(R.id.rlDownload).performClick();
        assertEquals("Please wait until another download is complete.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choosingADownloadedFrameReturnsIt() throws Exception {
        // a frame not downloaded yet is no choice: the screen stays
        row(0).performClick();
        assertFalse(tabs.isFinishing());
        File red = download(0, "frame_red.png");
        // Once the file is downloaded, the same click finishes the screen with RESULT_OK and
        // leaves the frame in stickerBitmap.
        row(0).performClick();
        assertTrue(tabs.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tabs).getResultCode());
        Bitmap chosen = PuzzleLayoutFactory.stickerBitmap;
        byte[] bytes = Files.readAllBytes(red.toPath());
        Bitmap file = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Compares one pixel of the chosen bitmap with the same pixel of the decoded file, so both
        // must be at least 25 pixels wide and high.
        assertEquals(file.getPixel(24, 24), chosen.getPixel(24, 24));
    }

    @Test
    public void aListWithoutATabsCategoryLeavesThatTabEmpty() {
        // Renames the birthday key in the JSON held by listUrl, then builds a new TabActivity from
        // it; no wait follows, so the empty tab is checked right after setup.
        FrameListConfig.listUrl = FrameListConfig.listUrl.replace("\"birthday\"", "\"birthdays\"");
        tabs = Robolectric.buildActivity(TabActivity.class, new Intent(app, TabActivity.class)).setup().get();
        // With no matching category the fragment makes no adapter and the grid gets no rows.
        assertNull(birthday().adapter);
        assertEquals(0, birthday().frameGrid.getChildCount());
    }

    /**
     * Clicks the row's download button and waits for the file under filesDir/Photo Collage
     * Editor/Frame/birthday. DownloadRequest writes straight into that file, so it can exist
     * mid-write; the wait therefore also needs the download button hidden.
     */
    private File download(int position, String name) {
        row(position).findViewById(R.id.rlDownload).performClick();
        File file = new File(app.getFilesDir(), "Photo Collage Editor/Frame/birthday/" + name);
        waitFor(() -> file.exists() && row(position).findViewById(R.id.rlDownload).getVisibility() == View.GONE);
        return file;
    }

    /**
     * Takes the first fragment the activity's support manager holds, which is right only while the
     * Birthday fragment is added first.
     */
    private BirthdayFragment birthday() {
        return (BirthdayFragment) tabs.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position not yet bound, so callers need
     * the grid laid out, as openTabs ensures for positions 0 and 1.
     */
    private View row(int position) {
        RecyclerView.ViewHolder holder = birthday().frameGrid.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }
}
