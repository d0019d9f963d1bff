/*
 * Shared helpers for the editor tests. They write a two-colour photo, launch EditImageActivity
 * with its absolute path in the SELECTED_PHOTOS extra, and poll conditions while draining the main
 * looper. They also check on-screen placement and tap a tool by its label. open returns only after
 * the looper has passed the editor's layout and fade-in delays, so callers can read view sizes and
 * click tools straight away.
 */
package create.photocollage.gamiphotoeditor.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import create.photocollage.gamiphotoeditor.R;

/** The one-photo editor opened as the picker opens it (extra SELECTED_PHOTOS, a file path), for the editor tests. */
final class EditorScreen {
    // Left half red, right half blue.
    static File writePhoto(String name, int width, int height, Bitmap.CompressFormat format) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Blue fill first, then red over x from 0 to width/2. With width 160, x 0–79 is red and
        // 80–159 blue.
        bitmap.eraseColor(Color.BLUE);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        new Canvas(bitmap).drawRect(0, 0, width / 2f, height, paint);
        // Written to the app's files directory; the same name overwrites the earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps JPEG artifacts small; PNG is lossless anyway.
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    // A 160x120 red/blue photo.
    static EditImageActivity open() throws Exception {
        return open(writePhoto("photo.png", 160, 120, Bitmap.CompressFormat.PNG));
    }

    static EditImageActivity open(File photo) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class)
                .putExtra("SELECTED_PHOTOS", photo.getAbsolutePath());
        // setup takes the activity through create, start and resume, so the editor starts loading
        // the photo.
        EditImageActivity activity = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        // The bitmap is set asynchronously to launch, hence the poll before advancing time.
        waitFor(() -> activity.photoEditorView.getCurrentBitmap() != null);
        // The photo is laid out 300 ms after it is set; the panels fade in after a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return activity;
    }

    /**
     * Up to 1000 rounds of a 10 ms sleep followed by running due main-looper tasks, about 10 s in
     * all. The sleep gives worker threads time to post their results. idle runs only tasks already
     * due and does not move the clock. The final assert fails the test if the condition never
     * held.
     */
    static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    // Once laid out, the view shows with its whole height inside the window.
    static void assertOnScreen(View view) {
        // Advances 100 ms so pending layout runs before positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Requires the view to be shown with a non-zero height. Its top must be at or below the
        // window top and its bottom at or above the root view's bottom.
        assertTrue(view.isShown() && view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= view.getRootView().getHeight());
    }

    // Taps the tool of the strip with this name.
    static void clickTool(EditImageActivity activity, String name) {
        // Only attached children are searched, so a tool scrolled out of the strip is reported as
        // missing.
        RecyclerView tools = activity.findViewById(R.id.rvConstraintTools);
        for (int i = 0; i < tools.getChildCount(); i++) {
            // Each item view is cast to TextView; an item of another view type would throw
            // ClassCastException.
            if (((TextView) tools.getChildAt(i)).getText().toString().equals(name)) {
                tools.getChildAt(i).performClick();
                // Idles so work the click posts has run before the caller checks the mode.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tool " + name);
    }
}
