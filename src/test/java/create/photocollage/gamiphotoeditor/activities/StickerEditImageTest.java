/*
 * Tests the text and sticker tools of EditImageActivity, which EditorScreen opens on a red/blue
 * photo. Touches are sent straight to PhotoEditorView with event times that keep rising. Sticker
 * corners are read from getMappedBoundPoints to aim drags and taps at the corner icons. Sticker
 * tests point the static StickerCategoryFragment.categoryUrl at a StubServer. They wait with
 * waitFor for the category page fragment and for downloads, because that work finishes
 * asynchronously. Several tests open a new editor in the middle of the test to show what state
 * carries over between editor instances.
 */
package create.photocollage.gamiphotoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static create.photocollage.gamiphotoeditor.activities.EditorScreen.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


import app.sticker.StickerBase;
import app.sticker.TextSticker;
import app.sticker.db.StickerDatabase;
import app.sticker.loader.StickerCategoryFragment;
import app.sticker.loader.StickerDownloadFragment;
import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.photoeditor.PhotoEditorView;
import editor.photo.app.features.text.TextEditorDialog;
import stubserver.StubServer;

/** Text and online stickers on the photo, from the editor's real entry (stickers against the stand-in server). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerEditImageTest {
    private EditImageActivity activity;
    private PhotoEditorView view;
    /**
     * Event times start at the current uptime and rise by 20 ms per event. Two taps therefore fall
     * 40 ms apart, close enough to count as a double tap.
     */
    private long time = SystemClock.uptimeMillis();

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A red/blue photo, opened as the one-photo picker opens it.
    private void open() throws Exception {
        // Every call builds a new editor, so view has to be read again from that editor each time.
        activity = EditorScreen.open();
        view = activity.photoEditorView;
    }

    private void clickTool(String name) {
        EditorScreen.clickTool(activity, name);
    }

    private TextEditorDialog typeText(String text) {
        // The text tool shows its dialog under the tag "TextEditorDialog". The same dialog
        // instance is reused when a text is edited again.
        TextEditorDialog dialog = (TextEditorDialog) activity.getSupportFragmentManager().findFragmentByTag("TextEditorDialog");
        dialog.editText.setText(text);
        dialog.getView().findViewById(R.id.add_text_done_tv).performClick();
        // The sticker is added by main-thread work after done, so the looper is drained before
        // returning.
        idle();
        return dialog;
    }

    private void touch(int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
        time += 20;
    }

    private void drag(float[] from, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
        // A midpoint move comes before the final one, so the editor sees a gradual move rather
        // than a single jump.
        touch(MotionEvent.ACTION_MOVE, (from[0] + toX) / 2, (from[1] + toY) / 2);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    private void tap(float[] at) {
        touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(MotionEvent.ACTION_UP, at[0], at[1]);
    }

    // Corner i of the sticker on the view: 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom.
    private static float[] corner(StickerBase sticker, int i) {
        // The mapped points are four x, y pairs. For example, i = 3 gives points[6] and points[7].
        float[] points = sticker.getMappedBoundPoints();
        return new float[]{points[2 * i], points[2 * i + 1]};
    }

    private static float[] center(StickerBase sticker) {
        float[] lt = corner(sticker, 0);
        float[] rb = corner(sticker, 3);
        // The midpoint of the left-top to right-bottom diagonal is the centre whatever the
        // sticker's rotation or scale.
        return new float[]{(lt[0] + rb[0]) / 2, (lt[1] + rb[1]) / 2};
    }

    @Test
    public void textIsAddedEditedAgainByDoubleTapAndApplied() throws Exception {
        open();
        clickTool("Text");
        typeText("Hello world");
        assertEquals(1, view.getStickers().size());
        TextSticker text = (TextSticker) view.getStickers().get(0);

        float[] middle = center(text);
        tap(middle);
        // Two taps 40 ms apart on the sticker's centre make the double tap that reopens the text
        // dialog.
        tap(middle);
        idle();
        // While the text is being edited again, the old sticker is hidden, not removed.
        assertFalse(text.visible);
        typeText("Hello there world");
        // The old sticker keeps its text. The edit replaces it with a new sticker rather than
        // changing it, and the new one is wider because its text is longer.
        assertEquals("Hello world", text.textInfo.hint);
        assertEquals(1, view.getStickers().size());
        TextSticker edited = (TextSticker) view.getStickers().get(0);
        assertEquals("Hello there world", edited.textInfo.hint);
        assertTrue(edited.visible && edited.getWidth() > text.getWidth());

        // Applied: the white text is now part of the red/blue photo.
        activity.findViewById(R.id.imgSaveText).performClick();
        // Applying merges the stickers into the bitmap off the main path. The test waits until the
        // sticker list is empty before reading pixels.
        waitFor(() -> view.getStickers().isEmpty());
        Bitmap photo = view.getCurrentBitmap();
        int white = 0;
        for (int x = 0; x < photo.getWidth(); x++) {
            for (int y = 0; y < photo.getHeight(); y++) {
                int pixel = photo.getPixel(x, y);
                // A pixel counts as white only if all three channels exceed 200. The red/blue
                // photo has no such pixels, so any that are found come from the text.
                if (Color.red(pixel) > 200 && Color.green(pixel) > 200 && Color.blue(pixel) > 200) {
                    white++;
                }
            }
        }
        assertTrue(white > 20);
    }

    @Test
    public void backRemovesUnappliedText() throws Exception {
        open();
        clickTool("Text");
        typeText("Hello world");
        assertEquals(1, view.getStickers().size());
        activity.onBackPressed();
        idle();
        assertTrue(view.getStickers().isEmpty());
    }

    // The newest category page of the open editor's sticker library.
    private StickerDownloadFragment page() throws Exception {
        // A one-element array, because the lambda cannot assign a local variable.
        StickerDownloadFragment[] page = {null};
        waitFor(() -> {
            // The loop keeps the last matching fragment, so with several pages the newest one is
            // returned.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof StickerDownloadFragment) {
                    page[0] = (StickerDownloadFragment) fragment;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    @Test
    public void offlineTheLibraryShowsStoredCategoriesOrAsksForInternet() throws Exception {
        StubServer stub = StubServer.start();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so that the finally block can restore it; otherwise the
        // offline state could leak into other tests.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        try {
            StickerCategoryFragment.categoryUrl = stub.url(StubServer.STICKER_CATEGORIES);
            shadowOf(connectivity).setActiveNetworkInfo(null);
            open();
            clickTool("Sticker");
            assertEquals("Please Check Internet Connection", activity.stickerFragment.internetText.getText().toString());
            EditorScreen.assertOnScreen(activity.stickerFragment.internetText);
            // Offline, with nothing stored yet, the library shows no category tabs at all.
            assertEquals(0, activity.stickerFragment.tabLayout.getTabCount());
            // Online twice, so the category is stored; offline again, its one tab comes from the database.
            shadowOf(connectivity).setActiveNetworkInfo(online);
            for (int i = 0; i < 2; i++) {
                open();
                clickTool("Sticker");
                // Each pass waits for the category page, so the category list has loaded before
                // the editor is opened again.
                page();
            }
            shadowOf(connectivity).setActiveNetworkInfo(null);
            open();
            clickTool("Sticker");
            StickerDownloadFragment page = page();
            assertEquals(1, activity.stickerFragment.tabLayout.getTabCount());
            // The one tab comes back offline under the category's name.
            assertEquals("Shapes", activity.stickerFragment.tabLayout.getTabAt(0).getText().toString());
            // Offline, the page's download button gives a toast instead of downloading.
            page.adButton.performClick();
            assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(online);
            stub.stop();
        }
    }

    // Clicks the page's download button and waits for the download to end.
    private static void download(StickerDownloadFragment page) throws Exception {
        page.adButton.performClick();
        // The download layout turns GONE when a download ends, whether it succeeded or failed.
        waitFor(() -> page.downloadLayout.getVisibility() == View.GONE);
    }

    @Test
    public void failedPackDownloadOffersTheDownloadAgain() throws Exception {
        // A server whose pack is missing at first, then cut short, then whole.
        File stickers = new File(Files.createTempDirectory("server").toFile(), "stickers");
        stickers.mkdirs();
        Files.copy(new File(StubServer.DATA_DIR, "stickers/category.json").toPath(), new File(stickers, "category.json").toPath());
        byte[] zip = Files.readAllBytes(new File(StubServer.DATA_DIR, "stickers/shapes.zip").toPath());
        // The server is rooted at the parent folder, so the category URL's path resolves inside
        // the "stickers" folder.
        StubServer stub = new StubServer(stickers.getParentFile());
        try {
            StickerCategoryFragment.categoryUrl = stub.url(StubServer.STICKER_CATEGORIES);
            open();
            clickTool("Sticker");
            StickerDownloadFragment page = page();
            download(page);
            // After the failed download, the download button is offered again.
            assertEquals(View.VISIBLE, page.adButton.getVisibility());
            // Only the first 300 bytes of the pack are served, so this second download fails
            // part-way through.
            Files.write(new File(stickers, "shapes.zip").toPath(), Arrays.copyOf(zip, 300));
            download(page);
            assertEquals(View.VISIBLE, page.adButton.getVisibility());
            // A new editor still offers the download, and it now succeeds.
            open();
            clickTool("Sticker");
            StickerDownloadFragment again = page();
            // Two failed downloads leave nothing stored, so a new editor still shows the button.
            assertEquals(View.VISIBLE, again.adButton.getVisibility());
            Files.write(new File(stickers, "shapes.zip").toPath(), zip);
            download(again);
            // The whole pack unpacks into two stickers in the grid.
            assertEquals(2, again.frameGrid.getAdapter().getItemCount());
        } finally {
            stub.stop();
        }
    }

    @Test
    public void onlineStickerIsPickedTransformedThroughItsIconsAndApplied() throws Exception {
        StubServer stub = StubServer.start();
        try {
            StickerCategoryFragment.categoryUrl = stub.url(StubServer.STICKER_CATEGORIES);
            open();
            clickTool("Sticker");
            StickerDownloadFragment page = page();
            StickerCategoryFragment library = activity.stickerFragment;
            assertEquals(1, library.tabLayout.getTabCount());
            assertEquals("Shapes", library.tabLayout.getTabAt(0).getText().toString());
            // Loading the categories online also stores the category in StickerDatabase, with one
            // entry under "Shapes".
            assertEquals(1, new StickerDatabase(activity).getStickersByCategory("Shapes").size());
            EditorScreen.assertOnScreen(page.bigThumb);
            page.adButton.performClick();
            RecyclerView grid = page.frameGrid;
            waitFor(() -> grid.getAdapter() != null);
            // The download has finished once the grid's adapter exists; the progress text then
            // reads "100%".
            assertEquals("100%", page.percentText.getText().toString());
            assertEquals(2, grid.getAdapter().getItemCount());
            // The RecyclerView only creates its children when it is laid out, so it is measured
            // and laid out at 320×300 before a child is clicked.
            grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 320, 300);
            grid.getChildAt(0).performClick();
            assertEquals(1, view.getStickers().size());
            StickerBase sticker = view.getStickers().get(0);

            // Zoom: the right-bottom icon dragged three times as far from the centre.
            float[] middle = center(sticker);
            float[] rb = corner(sticker, 3);
            // Dragging the right-bottom icon to three times its distance from the centre scales
            // the sticker by that distance, so its radius ends at 48.
            drag(rb, middle[0] + 3 * (rb[0] - middle[0]), middle[1] + 3 * (rb[1] - middle[1]));
            assertEquals(48, sticker.getRadius(), 0.5);
            // Move: the sticker body dragged.
            drag(middle, middle[0] + 40, middle[1] + 20);
            // The centre is read again after the move, because the rotate and flip steps and the
            // final pixel check all use the new position.
            middle = center(sticker);
            // Rotate: the same icon turned a quarter round; the left-bottom icon sets it upright.
            rb = corner(sticker, 3);
            // The target turns the corner's offset from the centre by a quarter turn: (dx, dy)
            // becomes (−dy, dx). For example, an offset of (30, 30) moves to (−30, 30), where the
            // left-bottom corner was, and the angle reads 90.
            drag(rb, middle[0] - (rb[1] - middle[1]), middle[1] + (rb[0] - middle[0]));
            assertEquals(90, sticker.getCurrentAngle(), 0.5);
            tap(corner(sticker, 2));
            assertEquals(0, sticker.getCurrentAngle(), 0.5);
            // Flip: the right-top icon mirrors it in place.
            float[] lt = corner(sticker, 0);
            tap(corner(sticker, 1));
            assertTrue(sticker.flipped);
            // The flip mirrors about the sticker's vertical centre line. The mapped left-top point
            // moves 96 px right, while the centre's x stays the same.
            assertEquals(lt[0] + 96, corner(sticker, 0)[0], 0.5);
            assertEquals(middle[0], center(sticker)[0], 0.5);
            // The alpha slider fades the touched sticker.
            SeekBar alpha = activity.findViewById(R.id.stickerAlpha);
            alpha.setProgress(128);
            assertEquals(128, sticker.getAlpha());
            // Full opacity is restored so that the applied sticker's pixels are not blended with
            // the photo, which the exact colour check below relies on.
            alpha.setProgress(255);

            // A second pick, deleted through the left-top icon.
            grid.getChildAt(1).performClick();
            assertEquals(2, view.getStickers().size());
            // The left-top icon of the second sticker deletes only that sticker.
            tap(corner(view.getStickers().get(1), 0));
            assertEquals(1, view.getStickers().size());

            // Applied: the sticker's colour now stands in the photo where it was moved to.
            activity.findViewById(R.id.imgSaveSticker).performClick();
            waitFor(() -> view.getStickers().isEmpty());
            int pixel = view.getCurrentBitmap().getPixel(Math.round(middle[0]), Math.round(middle[1]));
            // The pixel at the moved centre must match one of the two colours the test accepts as
            // the sticker's.
            assertTrue(pixel == Color.rgb(200, 40, 160) || pixel == Color.rgb(250, 210, 30));
            // Done closes the library.
            activity.findViewById(R.id.btn_s_done).performClick();
            idle();
            assertTrue(library.isHidden());

            // In a new editor the unpacked pack shows at once, with no download button.
            open();
            clickTool("Sticker");
            page = page();
            // The pack is unpacked and stored, so a new editor shows its two stickers at once,
            // with no download button.
            assertEquals(View.GONE, page.adButton.getVisibility());
            assertEquals(2, page.frameGrid.getAdapter().getItemCount());
        } finally {
            // Stopped in finally, so a failure does not leave the server running.
            stub.stop();
        }
    }
}
