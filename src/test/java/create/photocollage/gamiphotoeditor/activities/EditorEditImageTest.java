/*
 * Robolectric checks of the one-photo editor, each built on a red-left, blue-right photo from
 * EditorScreen.writePhoto. Every test opens EditImageActivity on that photo and then works one
 * area: the tool strip, the brush panel, back handling, or the save dialog. It then checks the
 * shown bitmap, currentMode, dialogs, toasts and the screens started. Native graphics mode makes
 * drawing and decoding produce real pixels. FileMediaBitmap makes MediaStore's getBitmap decode
 * the real file. The activity field is set only by open, so open must run before clickTool or any
 * read of the activity.
 */
package create.photocollage.gamiphotoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static create.photocollage.gamiphotoeditor.activities.EditorScreen.waitFor;
import static create.photocollage.gamiphotoeditor.activities.EditorScreen.writePhoto;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.editor.listener.EditTool;
import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.photoeditor.PhotoEditorView;

/** The one-photo editor opened as the picker opens it (extra SELECTED_PHOTOS, a file path). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = FileMediaBitmap.class)
public class EditorEditImageTest {
    /**
     * Used only to grant storage permissions through its shadow before a save, which must happen
     * before the save button is clicked.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open; clickTool and every assertion read it, so it holds whichever activity the
     * current test opened last.
     */
    private EditImageActivity activity;

    /**
     * Delegates to EditorScreen.open, which returns only once the bitmap is set and the delayed
     * layout and fade-in have run.
     */
    private void open(File photo) throws Exception {
        activity = EditorScreen.open(photo);
    }

    private void clickTool(String name) {
        EditorScreen.clickTool(activity, name);
    }

    /**
     * One horizontal finger stroke at height y: a down at fromX, a move every 10 px while x stays
     * at or below toX, and an up at toX. All events share one timestamp. From 20 to 300 this gives
     * moves at 20, 30, … 300, which is 29 moves.
     */
    private void stroke(View view, float y, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (float x = fromX; x <= toX; x += 10) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void opensPhotoScaledAndRotatedAndListsTools() throws Exception {
        // 2000x1000 turned a quarter clockwise by its EXIF tag: capped to 1280x640, then upright 640x1280.
        File photo = writePhoto("wide.jpg", 2000, 1000, Bitmap.CompressFormat.JPEG);
        // The tag is added after compressing, so only the file's EXIF orientation can make the
        // editor turn the picture.
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        open(photo);

        Bitmap shown = activity.photoEditorView.getCurrentBitmap();
        assertEquals(640, shown.getWidth());
        assertEquals(1280, shown.getHeight());
        // Turning a quarter clockwise moves the red left half to the top. Row 200 is therefore red
        // and row 1100 blue. JPEG blurs the colours, so each pixel is snapped first.
        assertEquals(Color.RED, nearest(shown.getPixel(320, 200)));
        assertEquals(Color.BLUE, nearest(shown.getPixel(320, 1100)));
        assertEquals(View.VISIBLE, activity.photoEditorView.getVisibility());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        // The same photo coming back from a picker (request 123) is turned upright as well.
        activity.onActivityResult(123, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(1280, activity.photoEditorView.getCurrentBitmap().getHeight());

        // The strip lists 13 tools. clickTool only finds the ones whose views are attached.
        assertEquals(13, activity.rvTools.getAdapter().getItemCount());
        clickTool("Brush");
        assertEquals(EditTool.BRUSH, activity.currentMode);
        assertEquals(View.VISIBLE, activity.imgUndo.getVisibility());
    }

    // The pure colour a JPEG pixel stands for.
    private static int nearest(int pixel) {
        // Thresholds each channel at 127, so for example (250, 8, 3) becomes (255, 0, 0), which
        // equals Color.RED.
        return Color.rgb(Color.red(pixel) > 127 ? 255 : 0, Color.green(pixel) > 127 ? 255 : 0, Color.blue(pixel) > 127 ? 255 : 0);
    }

    @Test
    public void brushDrawsUndoesRedoesErasesAndApplies() throws Exception {
        open(writePhoto("photo.png", 160, 120, Bitmap.CompressFormat.PNG));
        clickTool("Brush");
        PhotoEditorView view = activity.photoEditorView;
        // The view is laid out at twice the 160x120 photo. Strokes and the applied bitmap both use
        // these 320x240 view coordinates.
        assertEquals(320, view.getWidth());
        assertEquals(240, view.getHeight());

        // The third colour of the list, 40 px wide.
        RecyclerView colors = activity.findViewById(R.id.rvColorBush);
        colors.getChildAt(2).performClick();
        // The colour is read back from the adapter's string list at the same index that was
        // tapped, so this check does not depend on the palette's contents.
        int picked = Color.parseColor(((editor.photo.app.features.brush.ColorAdapter) colors.getAdapter()).colors.get(2));
        activity.brushSize.setProgress(30);
        // Two strokes across nearly the full width, at y 60 and y 180. Each adds one path to
        // drawnPaths.
        stroke(view, 60, 20, 300);
        stroke(view, 180, 20, 300);
        assertEquals(2, view.brushDrawingView.drawnPaths.size());

        // Undo drops the last path and redo brings it back, so the count goes 2, 1, 2.
        activity.findViewById(R.id.undo).performClick();
        assertEquals(1, view.brushDrawingView.drawnPaths.size());
        activity.findViewById(R.id.redo).performClick();
        assertEquals(2, view.brushDrawingView.drawnPaths.size());

        // The eraser takes the right end of the lower stroke off again.
        activity.findViewById(R.id.erase).performClick();
        // Runs from x 200 to 310 on the lower stroke's line. Its left part, up to x 200, stays
        // drawn.
        stroke(view, 180, 200, 310);

        activity.findViewById(R.id.imgSaveBrush).performClick();
        // Applying the brush finishes after a delay on the main looper. Advancing 400 ms lets the
        // merged bitmap replace the shown one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Bitmap photo = view.getCurrentBitmap();
        assertEquals(320, photo.getWidth());
        // At y 60 the upper stroke covers both x 100 and x 250. At y 180 only x 100 is left,
        // because the eraser began at 200. Point (250, 180) shows the photo's blue right half
        // again. Row 120 lies between the two 40 px strokes (40–80 and 160–200), so it keeps the
        // red left half.
        assertEquals(picked, photo.getPixel(100, 60));
        assertEquals(picked, photo.getPixel(250, 60));
        assertEquals(picked, photo.getPixel(100, 180));
        assertEquals(Color.BLUE, photo.getPixel(250, 180));
        assertEquals(Color.RED, photo.getPixel(100, 120));
        // Applying clears the paths and leaves brush mode.
        assertTrue(view.brushDrawingView.drawnPaths.isEmpty());
        assertEquals(EditTool.NONE, activity.currentMode);
    }

    @Test
    public void backDiscardsUnappliedStrokes() throws Exception {
        open(writePhoto("photo.png", 160, 120, Bitmap.CompressFormat.PNG));
        // Kept so that identity, not just equal pixels, proves back did not merge the stroke.
        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        clickTool("Brush");
        stroke(activity.photoEditorView, 60, 20, 300);
        activity.onBackPressed();
        assertTrue(activity.photoEditorView.brushDrawingView.drawnPaths.isEmpty());
        assertTrue(before == activity.photoEditorView.getCurrentBitmap());
        assertEquals(EditTool.NONE, activity.currentMode);

        // Back again asks before leaving; discard closes the editor.
        activity.onBackPressed();
        // txt_submit is the dialog's discard choice. Clicking it must finish the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_submit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWritesPngAndOpensShare() throws Exception {
        // Granted before opening, because save checks these permissions when clicked.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(writePhoto("photo.png", 160, 120, Bitmap.CompressFormat.PNG));
        activity.findViewById(R.id.save).performClick();
        // The first click only shows the confirm dialog; btn_okay starts the save.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay).performClick();
        // The save completes asynchronously to the click, so this polls until a screen has been
        // started.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Photo Collage Editor/SingleEdit"), saved.getParentFile());
        // Name is eight digits, an underscore, six digits and .png, for example
        // 20240101_120000.png as a shape.
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.png"));
        Bitmap written = FileMediaBitmap.getBitmap(null, Uri.fromFile(saved));
        // The file is 160 wide, the photo's own size, not the 320 px view size.
        assertEquals(160, written.getWidth());
        // x 10 lies in the red left half and x 150 in the blue right half of the 160 px photo.
        assertEquals(Color.RED, written.getPixel(10, 60));
        assertEquals(Color.BLUE, written.getPixel(150, 60));
        // Only the dialog's OK saves.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Exactly one file in the folder shows the save ran once.
        assertEquals(1, saved.getParentFile().list().length);
        // The closed dialog gives stickers their handles back.
        assertFalse(activity.photoEditorView.saving);
    }

    @Test
    public void saveFailureShowsToast() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A file where the folder should be: nothing can be written.
        File blocker = new File(Environment.getExternalStorageDirectory(), "Photo Collage Editor");
        // The parent is created first so createNewFile can succeed. The plain file then sits where
        // the editor needs its folder.
        blocker.getParentFile().mkdirs();
        assertTrue(blocker.createNewFile());
        open(writePhoto("photo.png", 160, 120, Bitmap.CompressFormat.PNG));
        activity.findViewById(R.id.save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay).performClick();
        // Failure is shown only as this toast text, so the wait keys on it.
        waitFor(() -> "Oop! Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A failed save leaves the shown photo in place.
        assertNotNull(activity.photoEditorView.getCurrentBitmap());
    }
}
