/*
 * Drives PuzzleViewActivity under Robolectric with small solid-colour or two-colour photos written
 * to the cache directory, checking the tool panels, layout, border, ratio, background, text and
 * sticker tools and the saved image. open builds the activity and waits until every photo has
 * become a puzzle piece. tool finds the strip row for an EditTool and clicks it, and save clicks
 * through the save dialog and decodes the file handed to the share screen. Pixel checks go through
 * at with fractional positions, so they hold for any output size.
 */
package create.photocollage.gamiphotoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import app.core.PuzzleLayoutFactory;
import app.editor.listener.EditTool;
import app.sticker.loader.StickerCategoryFragment;
import app.sticker.loader.StickerDownloadFragment;
import create.photocollage.gamiphotoeditor.R;
import stubserver.StubServer;

/** The collage screen as MainActivity opens it with the photos PickImageActivity returned. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollagePuzzleTest {
    /**
     * There is one colour per photo index, so open(int) supports at most three photos.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    final Application app = RuntimeEnvironment.getApplication();
    PuzzleViewActivity activity;

    @Before
    public void picasso() throws Exception {
        // A fresh Picasso per test: the singleton would keep the previous test's application.
        java.lang.reflect.Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // Setting the static field to null drops the cached instance; the provider set up next
        // supplies this test's context to the new one.
        singleton.set(null, null);
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Both storage permissions are granted up front so that save reaches its dialog; the last
        // test denies writing again.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    void open(int photos) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < photos; i++) {
            // Small 40×30 photos, each one solid colour, so a pixel of the saved collage tells
            // which photo landed where.
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(COLORS[i]);
            File file = new File(app.getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getAbsolutePath());
        }
        open(paths);
    }

    void open(ArrayList<String> paths) throws Exception {
        // The picked paths travel in the KEY_DATA_RESULT string-list extra.
        Intent intent = new Intent(app, PuzzleViewActivity.class).putStringArrayListExtra("KEY_DATA_RESULT", paths);
        activity = Robolectric.buildActivity(PuzzleViewActivity.class, intent).setup().get();
        // Pieces appear only after looper work, so the test waits until there is one piece per
        // path.
        waitFor(() -> activity.puzzleView.getPuzzlePieces().size() == paths.size());
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        // The wait allows up to 500 rounds of 10 ms real sleep plus 50 ms of looper time; the
        // final assert fails the test if the condition never became true.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // Half a second of looper time lets posted work and timed animations finish before the
        // next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    void row(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out; a width of up
        // to 2000 px keeps the wanted row inside the laid-out range.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 2000, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    void tool(EditTool tool) {
        RecyclerView strip = (RecyclerView) activity.toolsLayout;
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            // Rows are matched by their EditTool, so the test does not depend on the order of the
            // strip.
            if (((app.editor.listener.PuzzleItemAdapter) strip.getAdapter()).toolItems.get(i).tool == tool) {
                row(strip, i);
                return;
            }
        }
    }

    // Save through the dialog; returns the written image.
    Bitmap save() throws Exception {
        click(R.id.imgSave);
        // Save first opens a confirmation dialog, and its btn_okay starts the writing.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay).performClick();
        // Writing ends with the share screen being started, so that start is what the wait polls
        // for.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("path");
        assertTrue(path, path.contains("/Photo Collage Editor/Collage/"));
        try (java.io.FileInputStream in = new java.io.FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    static int at(Bitmap bitmap, float x, float y) {
        // x and y are fractions of the image, scaled by size minus one so that 0 and 1 hit the
        // first and last pixel. OR-ing 0xFF000000 forces full alpha, so the result compares equal
        // to opaque Color constants.
        return bitmap.getPixel((int) (x * (bitmap.getWidth() - 1)), (int) (y * (bitmap.getHeight() - 1))) | 0xFF000000;
    }

    @Test
    public void photosFillTheLayoutForTheirNumberAndTheStripOpensEachPanel() throws Exception {
        open(3);
        // Three photos get LayoutThree(0): a wide area on top, two below.
        assertEquals(3, activity.puzzleLayout.getAreaCount());
        // Each tool must slide its panel to translationY 0, and back must return to NONE; LAYOUT,
        // BORDER and RATIO all check changeLayoutLayout.
        for (EditTool t : new EditTool[]{EditTool.LAYOUT, EditTool.BORDER, EditTool.RATIO, EditTool.BACKGROUND, EditTool.TEXT, EditTool.STICKER}) {
            tool(t);
            assertEquals(t, activity.currentTool);
            View panel = t == EditTool.BACKGROUND ? activity.backgroundLayout : t == EditTool.TEXT ? activity.textLayout
                    : t == EditTool.STICKER ? activity.stickerLayout : activity.changeLayoutLayout;
            assertEquals(0f, panel.getTranslationY(), 0.5f);
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(EditTool.NONE, activity.currentTool);
        }
        Bitmap saved = save();
        // These points lie in the top area and in each lower area; as a set, all three photo
        // colours must appear, in any order.
        HashSet<Integer> seen = new HashSet<>(Arrays.asList(at(saved, 0.5f, 0.3f), at(saved, 0.25f, 0.85f), at(saved, 0.75f, 0.85f)));
        assertEquals(new HashSet<>(Arrays.asList(Color.RED, Color.GREEN, Color.BLUE)), seen);
    }

    @Test
    public void layoutAndBorderAreKeptWhileACancelledRatioIsNot() throws Exception {
        open(2);
        tool(EditTool.LAYOUT);
        // Layouts for two photos: LayoutTwo(0..1), then GridTwoItem(0..5); GridTwoItem(0) stacks them.
        row(activity.layoutsList, 2);
        // imgSaveLayout keeps the change and closes the panel.
        click(R.id.imgSaveLayout);
        tool(EditTool.BORDER);
        ((SeekBar) activity.findViewById(R.id.paddingSeekBar)).setProgress(20);
        click(R.id.imgSaveLayout);
        tool(EditTool.RATIO);
        // Row 5 of the ratio list is 16:9, as the next assertion checks.
        row(activity.ratioList, 5);
        assertEquals(16f / 9f, activity.puzzleView.getAspectRatio(), 0.01f);
        click(R.id.imgCloseLayout);
        Bitmap saved = save();
        // A square output shows that the cancelled 16:9 was not kept.
        assertEquals(saved.getWidth(), saved.getHeight());
        // GridTwoItem(0) stacks the photos, so a quarter and three quarters of the height hit
        // different photos.
        int top = at(saved, 0.5f, 0.25f), bottom = at(saved, 0.5f, 0.75f);
        assertEquals(new HashSet<>(Arrays.asList(Color.RED, Color.GREEN)), new HashSet<>(Arrays.asList(top, bottom)));
        // The padding shows the white background at the edge and between the pieces.
        assertEquals(Color.WHITE, at(saved, 0.5f, 0.01f));
        assertEquals(Color.WHITE, at(saved, 0.5f, 0.5f));
    }

    @Test
    public void backgroundColourIsKeptAndACancelledBlurIsNot() throws Exception {
        // Photos red on the left and green on the right, so a blurred background mixes the two.
        int[] pixels = new int[76800];
        // 76800 = 320 × 240, and i % 320 is the column, so columns 0–159 are red and 160–319 are
        // green.
        for (int i = 0; i < 76800; i++) pixels[i] = i % 320 < 160 ? Color.RED : Color.GREEN;
        File edge = new File(app.getCacheDir(), "edge.png");
        try (FileOutputStream out = new FileOutputStream(edge)) {
            Bitmap.createBitmap(pixels, 320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Both pieces use the same two-colour photo.
        open(new ArrayList<>(Arrays.asList(edge.getPath(), edge.getPath())));
        tool(EditTool.BORDER);
        ((SeekBar) activity.findViewById(R.id.paddingSeekBar)).setProgress(20);
        click(R.id.imgSaveLayout);
        tool(EditTool.BACKGROUND);
        // Colour row 2 is the one whose colour, #F44336, the saved image must show at the end.
        row(activity.colorRecyclerView, 2);
        click(R.id.imgSaveBackground);
        // isColor confirms that the kept background is a plain colour.
        assertTrue(activity.currentBackground.isColor);
        tool(EditTool.BACKGROUND);
        click(R.id.tv_blur);
        row(activity.blurRecyclerView, 0);
        // The blur is applied after looper work, so the mode is polled before the capture.
        waitFor(() -> activity.puzzleView.getBackgroundResourceMode() == 2);
        // Just left of the edge: pure red when sharp.
        int blurred = at(activity.puzzleView.captureBitmap(), 0.49f, 0.01f);
        // Non-zero red and green at the same pixel mean the blur mixed colours across the edge.
        assertTrue(Color.red(blurred) > 0 && Color.green(blurred) > 0);
        click(R.id.imgCloseBackground);
        Bitmap saved = save();
        // Closing the blur panel dropped the blur, so the same spot shows the kept colour again.
        assertEquals(Color.parseColor("#F44336"), at(saved, 0.49f, 0.01f));
    }

    @Test
    public void textAndStickerAreAddedOntoTheCollage() throws Exception {
        open(2);
        // Captured before the text is added so that the pixel count below compares the same view.
        Bitmap before = activity.puzzleView.captureBitmap();
        tool(EditTool.TEXT);
        click(R.id.addNewText);
        // TextEditorDialog registers under this tag, which is how the test reaches its views.
        DialogFragment editor = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TextEditorDialog");
        ((EditText) editor.getDialog().findViewById(R.id.add_text_edit_text)).setText("Hello");
        editor.getDialog().findViewById(R.id.add_text_done_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Done with a non-empty text adds exactly one sticker to the puzzle view.
        assertEquals(1, activity.puzzleView.getStickers().size());
        click(R.id.imgSaveText);
        // The text changes the collage's pixels.
        Bitmap withText = activity.puzzleView.captureBitmap();
        int changed = 0;
        for (int x = 0; x < withText.getWidth(); x++) {
            for (int y = 0; y < withText.getHeight(); y++) {
                changed += withText.getPixel(x, y) != before.getPixel(x, y) ? 1 : 0;
            }
        }
        // More than 300 changed pixels rules out a few stray differences.
        assertTrue(changed > 300);
        // The sticker library against the stand-in server; the tapped sticker goes to the screen tempPath names.
        StubServer server = StubServer.start();
        try {
            StickerCategoryFragment.categoryUrl = server.url(StubServer.STICKER_CATEGORIES);
            tool(EditTool.STICKER);
            assertEquals("Puzzle", PuzzleLayoutFactory.tempPath);
            StickerDownloadFragment[] page = {null};
            // The download page is searched for among the activity's fragments until it has been
            // added.
            waitFor(() -> {
                for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                    page[0] = fragment instanceof StickerDownloadFragment ? (StickerDownloadFragment) fragment : page[0];
                }
                return page[0] != null;
            });
            page[0].adButton.performClick();
            waitFor(() -> page[0].frameGrid.getAdapter() != null);
            row(page[0].frameGrid, 0);
            EditorScreen.assertOnScreen(activity.stickerFragment.getView());
        } finally {
            server.stop();
        }
        click(R.id.imgSaveSticker);
        // The text and the tapped sticker are the two stickers on the puzzle view.
        assertEquals(2, activity.puzzleView.getStickers().size());
        Bitmap saved = save();
        int pixel = at(saved, 0.5f, 0.5f);
        // The centre pixel must show one of the two sticker colours rather than a photo colour.
        assertTrue(pixel == Color.rgb(200, 40, 160) || pixel == Color.rgb(250, 210, 30));
        // Done hides the library; the sticker tool shows it again.
        activity.findViewById(R.id.btn_s_done).performClick();
        tool(EditTool.STICKER);
        EditorScreen.assertOnScreen(activity.stickerFragment.getView());
    }

    @Test
    public void saveWritesScansAndOpensShareThenBackLeaves() throws Exception {
        open(2);
        Bitmap saved = save();
        assertTrue(saved.getWidth() > 0);
        // The saved file must have been passed to the media scanner.
        assertFalse(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutStoragePermissionNoSaveDialogOpens() throws Exception {
        open(2);
        // Denying the permission after open means it is missing when save checks it.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.imgSave);
        assertNull(ShadowDialog.getLatestDialog());
        // Instead of a dialog, a request for the write permission is recorded.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }
}
