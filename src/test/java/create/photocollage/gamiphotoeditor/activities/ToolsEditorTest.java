/*
 * Drives each editing tool of EditImageActivity on a 160x120 PNG written and opened through
 * EditorScreen, with Robolectric drawing natively and FileMediaBitmap installed as a shadow. The
 * helpers find a tool's row in the strip's EditToolAdapter and click it, wait for a dialog
 * fragment by its tag, and send raw touches. Almost every click is followed by idling the main
 * looper, so work the handler posts has run before the asserts. Each test then reads the editor's
 * current bitmap to check that saving a tool changed the photo, and usually that currentMode went
 * back to EditTool.NONE.
 */
package create.photocollage.gamiphotoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static create.photocollage.gamiphotoeditor.activities.EditorScreen.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


import app.beauty.BeautyFragment;
import app.editor.listener.EditTool;
import app.editor.listener.EditToolAdapter;
import create.photocollage.gamiphotoeditor.R;
import editor.photo.app.filters.BitmapBlurUtil;
import org.wysaid.nativePort.CGEImageHandler;
import org.wysaid.view.ImageGLSurfaceView;

/** Each tool of the one-photo editor, opened from the tool strip on a photo the test writes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = FileMediaBitmap.class)
public class ToolsEditorTest {
    /**
     * Used only to read the shared preferences that the beauty tip writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open(); each test must call open() first, because every helper dereferences it.
     */
    private EditImageActivity activity;

    // 160x120, left half red, right half blue.
    private void open() throws Exception {
        // The size matters later: a 90-degree turn gives 120x160, and the crop tests compare
        // against both orders.
        activity = EditorScreen.open(EditorScreen.writePhoto("tools.png", 160, 120, Bitmap.CompressFormat.PNG));
    }

    private Bitmap photo() {
        // Read again after each wait rather than kept, because saving a tool can put a new bitmap
        // object in place (the adjust test asserts exactly that).
        return activity.photoEditorView.getCurrentBitmap();
    }

    /**
     * Walks the adapter's toolItems in order and clicks the first row whose enum matches; a tool
     * missing from the strip ends in an AssertionError instead of a silent no-op.
     */
    private void tool(EditTool tool) {
        RecyclerView strip = activity.findViewById(R.id.rvConstraintTools);
        EditToolAdapter adapter = (EditToolAdapter) strip.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.toolItems.get(i).tool == tool) {
                clickItem(strip, i);
                return;
            }
        }
        throw new AssertionError("no tool " + tool);
    }

    private static void clickItem(RecyclerView list, int position) {
        // scrollToPosition only records the target; the measure and layout below apply it and bind
        // the row. With a floor of 320x400, a list that has never been laid out still gets a size,
        // so findViewHolderForAdapterPosition does not return null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 320), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(list.getHeight(), 400), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the click handler posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DialogFragment dialog(String tag) throws Exception {
        // A fragment shown through a transaction cannot be found by tag until the commit runs, and
        // its view exists only after onCreateView, hence the two separate waits.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        waitFor(() -> dialog.getView() != null);
        return dialog;
    }

    private void click(DialogFragment dialog, int id) {
        // Throws a NullPointerException if the id is not in this dialog's layout.
        dialog.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, and the meta state is 0; a test needs nothing
        // more of an event.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static boolean gray(int pixel) {
        // True for any pixel whose three channels are equal, so black and white count as gray too.
        return Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel);
    }

    @Test
    public void filterThumbnailsChooseIntensityCompareAndApply() throws Exception {
        open();
        tool(EditTool.FILTER);
        // Thumbnails load in the background, so the test waits until the adapter is set and the
        // loading view is gone.
        waitFor(() -> activity.rvFilter.getAdapter() != null && activity.loadingView.getVisibility() == View.GONE);
        // One row for each entry of BitmapBlurUtil.filterItems.
        assertEquals(BitmapBlurUtil.filterItems.length, activity.rvFilter.getAdapter().getItemCount());
        // Item 1 is "@adjust saturation 0", the one the GPU stand-in renders.
        clickItem(activity.rvFilter, 1);
        // Choosing a filter resets the slider to full, 100.
        assertEquals(100, activity.filterIntensity.getProgress());
        activity.filterIntensity.setProgress(50);
        // The slider maps linearly to intensity: progress 50 out of 100 gives 0.5.
        assertEquals(0.5f, activity.photoEditorView.getGLSurfaceView().getImageHandler().intensity, 0f);
        activity.filterIntensity.setProgress(100);
        // Pressing and holding the compare button.
        touch(activity.compareFilter, MotionEvent.ACTION_DOWN, 1, 1);
        // Held, the photo shows without the filter: its red half, not grey or black.
        View view = activity.photoEditorView;
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        // A quarter of the view's width falls in the photo's left, red half.
        assertEquals(Color.RED, shown.getPixel(view.getWidth() / 4, view.getHeight() / 2));
        touch(activity.compareFilter, MotionEvent.ACTION_UP, 1, 1);
        // Releasing makes the GL surface fully opaque again.
        assertEquals(1f, activity.photoEditorView.getGLSurfaceView().getAlpha(), 0f);
        activity.findViewById(R.id.imgSaveFilter).performClick();
        // Saving renders the filter into the photo, so a pixel of the red half, (20, 60), turns
        // gray.
        waitFor(() -> gray(photo().getPixel(20, 60)));
        assertEquals(EditTool.NONE, activity.currentMode);
    }

    @Test
    public void adjustListMapsSliderAndApplies() throws Exception {
        open();
        Bitmap before = photo();
        tool(EditTool.ADJUST);
        SeekBar level = activity.adjustLevel;
        ImageGLSurfaceView gpu = activity.photoEditorView.getGLSurfaceView();
        // A quarter of the slider is half way from each slot's minimum to its origin.
        float[] quarter = {-0.5f, 0.55f, 0.5f, -0.5f};
        // For each of the first four rows the slider starts in the middle, and moving it to a
        // quarter must give that row's entry in quarter, within 0.01. The GL view's filterIndex
        // must equal the row index.
        for (int i = 0; i < 4; i++) {
            clickItem(activity.rvAdjust, i);
            assertEquals(level.getMax() / 2, level.getProgress());
            level.setProgress(level.getMax() / 4);
            assertEquals(quarter[i], gpu.getImageHandler().intensity, 0.01f);
            assertEquals(i, gpu.filterIndex);
        }
        // Saving waits for the loading view to hide, since the render runs off the main thread.
        activity.findViewById(R.id.imgSaveAdjust).performClick();
        waitFor(() -> activity.loadingView.getVisibility() == View.GONE);
        // The saved photo is a new bitmap object, not the one held before.
        assertNotSame(before, photo());
        // After saving, the handler still holds the last row's quarter value.
        assertEquals(-0.5f, gpu.getImageHandler().intensity, 0.01f);
        assertEquals(EditTool.NONE, activity.currentMode);
    }

    // A stroke across the photo view at height y, then the brush panel's apply.
    private void paintAndApply(float y) throws Exception {
        // A horizontal stroke: one down at x 40, then 25 moves from 40 to 280 in steps of 10, then
        // up at 280. The coordinates are in the photo view, not in photo pixels.
        View view = activity.photoEditorView;
        touch(view, MotionEvent.ACTION_DOWN, 40, y);
        for (int x = 40; x <= 280; x += 10) {
            touch(view, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(view, MotionEvent.ACTION_UP, 280, y);
        activity.findViewById(R.id.imgSaveBrush).performClick();
        waitFor(() -> activity.loadingView.getVisibility() == View.GONE);
    }

    @Test
    public void magicAndBlurBrushesPaintAndApply() throws Exception {
        open();
        tool(EditTool.BRUSH);
        // The magic button shows the list of magic brushes; item 1 is the second brush.
        activity.brushMagic.performClick();
        assertEquals(View.VISIBLE, activity.rvMagicBush.getVisibility());
        clickItem(activity.rvMagicBush, 1);
        // A stroke at y 120, then apply; the centre pixel checked below must then have strong
        // green.
        paintAndApply(120);
        // The second brush stamps cyan and green over the red and blue photo.
        assertTrue(Color.green(photo().getPixel(photo().getWidth() / 2, photo().getHeight() / 2)) > 150);

        tool(EditTool.BRUSH);
        // Blur brush, with the stroke at y 60; the pixel at a quarter of the width and height must
        // no longer be pure red.
        activity.brushBlur.performClick();
        paintAndApply(60);
        assertNotEquals(Color.RED, photo().getPixel(photo().getWidth() / 4, photo().getHeight() / 4));
    }

    @Test
    public void cropToRatioAfterRotating() throws Exception {
        open();
        tool(EditTool.CROP);
        DialogFragment crop = dialog("CropDialogFragment");
        RecyclerView ratios = crop.getView().findViewById(R.id.fixed_ratio_list);
        // Item 3 is 3:4, which takes the whole photo only once it stands upright.
        clickItem(ratios, 3);
        // Rotate first, then save, so the 3:4 ratio is applied to the turned photo.
        click(crop, R.id.rotate);
        click(crop, R.id.imgSave);
        // 160x120 turned becomes 120x160, and 3:4 then keeps all of it.
        waitFor(() -> photo().getWidth() == 120 && photo().getHeight() == 160);
        // Turned clockwise: the red left half is now on top.
        assertEquals(Color.RED, photo().getPixel(60, 20));
        assertEquals(Color.BLUE, photo().getPixel(60, 140));
        // Saving also removes the crop dialog.
        assertFalse(crop.isAdded());
    }

    @Test
    public void cropFreeAfterAFixedRatioKeepsTheWholePhoto() throws Exception {
        open();
        tool(EditTool.CROP);
        DialogFragment crop = dialog("CropDialogFragment");
        RecyclerView ratios = crop.getView().findViewById(R.id.fixed_ratio_list);
        // Ratio 1 and then free (item 0) are chosen before saving: the full 160x120 must remain,
        // so choosing free has to undo the earlier ratio.
        clickItem(ratios, 1);
        clickItem(ratios, 0);
        click(crop, R.id.imgSave);
        waitFor(() -> !crop.isAdded());
        assertEquals(160, photo().getWidth());
        assertEquals(120, photo().getHeight());
    }

    @Test
    public void squareFitOnWhiteWithBorderBecomesThePhoto() throws Exception {
        open();
        tool(EditTool.INSTA);
        DialogFragment insta = dialog("InstaDialog");
        // Opens the background tab of the square-fit dialog.
        click(insta, R.id.background);
        // The blur shows at first; a plain colour swatch (19, red) puts it away.
        RecyclerView backgrounds = insta.getView().findViewById(R.id.rv_background);
        clickItem(backgrounds, 19);
        assertEquals(View.GONE, insta.getView().findViewById(R.id.blurView).getVisibility());
        // Swatch 1 is white.
        clickItem(backgrounds, 1);
        // Opens the border tab; the white background chosen above stays.
        click(insta, R.id.border);
        // A border colour pads the photo so the colour shows; the transparent first swatch takes it away.
        RecyclerView borders = insta.getView().findViewById(R.id.rv_colors);
        View photoView = insta.getView().findViewById(R.id.instagramPhoto);
        clickItem(borders, 2);
        assertTrue(photoView.getPaddingLeft() > 0);
        clickItem(borders, 0);
        assertEquals(0, photoView.getPaddingLeft());
        ((SeekBar) insta.getView().findViewById(R.id.paddingInsta)).setProgress(10);
        shadowOf(Looper.getMainLooper()).idle();
        View frame = insta.getView().findViewById(R.id.wrapInstagram);
        // The frame's size is taken before saving, because the saved photo must match it exactly.
        int width = frame.getWidth(), height = frame.getHeight();
        assertTrue(width > 0);
        click(insta, R.id.imgSave);
        waitFor(() -> photo().getWidth() == width && photo().getHeight() == height);
        // With no border, the corner pixel comes from the white background.
        assertEquals(Color.WHITE, photo().getPixel(1, 1));
        assertEquals(EditTool.NONE, activity.currentMode);
    }

    @Test
    public void grayscaleAndSplashDialogsSaveIntoThePhoto() throws Exception {
        open();
        // The SPLASH tool opens the dialog tagged EffectDialog; saving turns both halves gray, at
        // (20, 60) in the red half and (140, 60) in the blue half.
        tool(EditTool.SPLASH);
        click(dialog("EffectDialog"), R.id.imgSave);
        waitFor(() -> gray(photo().getPixel(20, 60)) && gray(photo().getPixel(140, 60)));

        // The MOSAIC tool opens the dialog tagged SplashDialog; its blur tab is picked before
        // saving.
        tool(EditTool.MOSAIC);
        DialogFragment splash = dialog("SplashDialog");
        click(splash, R.id.tabBlur);
        click(splash, R.id.imgSave);
        // The blur mixes the two halves at their border.
        waitFor(() -> photo().getPixel(79, 60) != photo().getPixel(20, 60));
        // Saving also removes this dialog.
        assertFalse(splash.isAdded());
    }

    @Test
    public void colorSplashShowsTheGrayscalePreview() throws Exception {
        open();
        tool(EditTool.COLOR);
        DialogFragment splash = dialog("ColorSplashDialog");
        ImageView preview = splash.getView().findViewById(R.id.preview);
        // The preview starts on the editor's current bitmap.
        assertEquals(photo(), ((BitmapDrawable) preview.getDrawable()).getBitmap());
        // Choosing brush item 3 puts a new bitmap in the preview; its red-half pixel is gray.
        clickItem(splash.getView().findViewById(R.id.rvColorBush), 3);
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertTrue(gray(shown.getPixel(20, 60)));
    }

    @Test
    public void beautyTipsShowOnceAndSaveReturnsThePhoto() throws Exception {
        open();
        tool(EditTool.BEAUTY);
        BeautyFragment beauty = (BeautyFragment) dialog("BeautyDialog");
        // The first tap on this control shows a tip dialog.
        click(beauty, R.id.wrapBoobs);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        // Done dismisses the tip and sets first_boob to false in the app's preferences.
        tip.findViewById(R.id.btnDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tip.isShowing());
        assertFalse(app.getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).getBoolean("first_boob", true));
        // A second tap shows no new dialog, because the preference is now false.
        int shown = ShadowDialog.getShownDialogs().size();
        click(beauty, R.id.wrapBoobs);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // The slider bloats seven times round each of the two circles.
        touch(beauty.degreeSeekBar, MotionEvent.ACTION_DOWN, 200, 5);
        touch(beauty.degreeSeekBar, MotionEvent.ACTION_MOVE, 100, 5);
        CGEImageHandler gpu = beauty.glSurfaceView.getImageHandler();
        // The deform filter becomes the handler's active filter, matched by its native address.
        assertEquals(beauty.deformFilter.getNativeAddress(), gpu.filterAddress);
        assertEquals(14, beauty.deformFilter.deforms);
        SeekBar smooth = beauty.smoothSeekBar;
        // A tap in the middle of the smooth slider gives the 50 in the beautify config below.
        touch(smooth, MotionEvent.ACTION_DOWN, smooth.getWidth() / 2f, 5);
        touch(smooth, MotionEvent.ACTION_UP, smooth.getWidth() / 2f, 5);
        assertEquals("@beautify face 1 50 640", gpu.config);
        View compare = beauty.getView().findViewById(R.id.compare);
        touch(compare, MotionEvent.ACTION_DOWN, 1, 1);
        // While compare is held, the GL surface is hidden by setting its alpha to 0.
        assertEquals(0f, beauty.glSurfaceView.getAlpha(), 0f);
        touch(compare, MotionEvent.ACTION_UP, 1, 1);
        // The stand-in renders only saturation: a gray render stands for the GPU's result.
        beauty.glSurfaceView.setFilterWithConfig("@adjust saturation 0");
        click(beauty, R.id.imgSave);
        waitFor(() -> !beauty.isAdded());
        // After saving, the red-half pixel is gray, so the GL render went into the photo.
        assertTrue(gray(photo().getPixel(20, 60)));
        assertEquals(EditTool.NONE, activity.currentMode);
    }
}
