/*
 * Robolectric tests of the image picker screen as a collage opens it, limited to between 2 and 9
 * images. setUp fills PickerMediaStore with three images in two folders, builds PickImageActivity
 * and waits for its two albums to load. The tests click rows built from the screen's adapters and
 * pick entries in the sort dialog. They then read back the activity's public lists, toasts and
 * result intent. Loading and sorting finish after a click returns, so checks go through waitFor,
 * which idles the main looper between polls.
 */
package create.photocollage.gamiphotoeditor.features.puzzle.photopicker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.features.picker.PickerMediaStore;
import photopicker.model.MediaItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerCollageTest {
    /**
     * Paths returned by PickerMediaStore.image; the picker's result carries the same strings, as
     * the final asserts of the first test compare them.
     */
    String small, big, old;
    PickImageActivity activity;

    @Before
    public void setUp() throws Exception {
        // Must run before the activity is built below, so that its album query sees these rows
        // rather than an empty store.
        PickerMediaStore.install();
        // Two images share Pictures/Beach and one sits alone in DCIM/Archive, so the albums carry
        // the last folder names, Beach and Archive, as the sort test asserts.
        small = PickerMediaStore.image("Pictures/Beach/b_small.png", 8, 3000, true);
        big = PickerMediaStore.image("Pictures/Beach/a_big.png", 120, 2000, true);
        old = PickerMediaStore.image("DCIM/Archive/z_old.png", 8, 1000, true);
        // The intent the home screen's collage button sends (request 1001).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickImageActivity.class)
                .putExtra("KEY_LIMIT_MAX_IMAGE", 9).putExtra("KEY_LIMIT_MIN_IMAGE", 2);
        activity = Robolectric.buildActivity(PickImageActivity.class, intent).setup().get();
        // Two albums, one per folder; the list fills after setup() returns, hence the wait.
        waitFor(() -> activity.albums.size() == 2);
    }

    /**
     * Polls the condition up to 500 times with 10 ms sleeps, about five seconds, idling the main
     * looper each time so results posted to the UI thread get delivered. A condition already true
     * returns at once; one still false after the loop fails the test through the last assert,
     * which also rethrows anything call() throws.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /**
     * Builds a fresh row from the adapter instead of finding a laid-out child, so it works before
     * the list is drawn; a click on it reaches only listeners the adapter sets on the row itself.
     */
    View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Keeps list order, so the asserts check ordering; albums and images are both MediaItem lists
     * and share this helper.
     */
    ArrayList<String> names(ArrayList<MediaItem> items) {
        ArrayList<String> names = new ArrayList<>();
        for (MediaItem item : items) {
            names.add(item.name);
        }
        return names;
    }

    /**
     * Locates the album by its display name, clicks its row, waits until images are loaded, then
     * checks that the image grid is visible.
     */
    void openAlbum(String name) throws Exception {
        ListView albums = activity.findViewById(R.id.listViewAlbum);
        row(albums, names(activity.albums).indexOf(name)).performClick();
        waitFor(() -> !activity.images.isEmpty());
        assertEquals(View.VISIBLE, activity.imageGridView.getVisibility());
    }

    void clickImage(int position) {
        activity.imageAdapter.getView(position, null, activity.imageGridView).performClick();
    }

    /**
     * Clicks the sort button, then entry choice of the dialog that click shows; the asserts below
     * show entry 0 orders by name, entry 1 newest first and entry 2 is labelled Largest.
     */
    void chooseSort(int choice) {
        activity.findViewById(R.id.btnSort).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, choice);
    }

    @Test
    public void picksUpToTheLimitRemovesAndReturnsOnceTheMinimumIsReached() throws Exception {
        openAlbum("Beach");
        // Newest first.
        assertEquals(Arrays.asList("b_small.png", "a_big.png"), names(activity.images));
        // One pick, b_small at position 0, is below the minimum of 2, so Done only shows a toast
        // and the screen stays open.
        clickImage(0);
        activity.findViewById(R.id.btnDone).performClick();
        assertEquals("Select at least 2 images", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The same image can be picked again, and each click adds another entry: 1 + 8 = 9, the
        // limit.
        for (int i = 0; i < 8; i++) {
            clickImage(1);
        }
        assertEquals(9, activity.selectedContainer.getChildCount());
        // A tenth pick is refused with a toast, and both the chip row and selectedImages stay at
        // 9, so the two lists stay in step.
        clickImage(0);
        assertEquals("Limit 9 images", ShadowToast.getTextOfLatestToast());
        assertEquals(9, activity.selectedImages.size());

        // Removing chip 1, a copy of a_big, leaves b_small first; the counter drops to 8 of 9.
        activity.selectedContainer.getChildAt(1).findViewById(R.id.btnDelete).performClick();
        assertEquals(8, activity.selectedContainer.getChildCount());
        assertEquals("Selected 8/9", ((android.widget.TextView) activity.findViewById(R.id.txtTotalImage)).getText().toString());

        // Eight picks meet the minimum of 2, so Done finishes with RESULT_OK and puts the paths
        // under KEY_DATA_RESULT in pick order.
        activity.findViewById(R.id.btnDone).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<String> paths = shadowOf(activity).getResultIntent().getStringArrayListExtra("KEY_DATA_RESULT");
        assertEquals(8, paths.size());
        assertEquals(small, paths.get(0));
        assertEquals(big, paths.get(1));
    }

    @Test
    public void sortsAlbumsAndImages() throws Exception {
        // Cursor order: the Beach folder holds the newest image.
        assertEquals(Arrays.asList("Beach", "Archive"), names(activity.albums));
        // Entry 0 orders albums by name, reversing the cursor order; entry 2 brings Beach first
        // again, and the dialog closes after a pick.
        chooseSort(0);
        assertEquals(Arrays.asList("Archive", "Beach"), names(activity.albums));
        chooseSort(2);
        assertEquals(Arrays.asList("Beach", "Archive"), names(activity.albums));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        openAlbum("Beach");
        chooseSort(0);
        // Image sorting ends after the click returns, hence the wait; the grid still counts 2
        // because sorting only reorders.
        waitFor(() -> names(activity.images).equals(Arrays.asList("a_big.png", "b_small.png")));
        assertEquals(2, activity.imageGridView.getAdapter().getCount());

        // The sort runs when the test says; the list the grid shows changes only on the UI thread.
        ArrayList<Runnable> sorts = new ArrayList<>();
        // AsyncTask work now lands in sorts instead of running, so each sort runs only when the
        // test calls run(); if the screen sorted without AsyncTask, sorts would stay empty and
        // remove(0) would throw.
        ShadowPausedAsyncTask.overrideExecutor(sorts::add);
        chooseSort(1);
        // After the background step the list still holds the old order; the new order is applied
        // only when the main looper is idled, as the next two asserts show.
        sorts.remove(0).run();
        assertEquals(Arrays.asList("a_big.png", "b_small.png"), names(activity.images));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("b_small.png", "a_big.png"), names(activity.images));
        chooseSort(2);
        // The dismissed dialog is still the latest one, so its list can be read: entry 2 is
        // Largest, which puts a_big first.
        assertEquals("Largest", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(2));
        sorts.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("a_big.png", "b_small.png"), names(activity.images));

        // Back on the albums, newest folder first: Beach is made the older.
        activity.onBackPressed();
        // The newest-first album order follows the folder's modification time: moving the Beach
        // folder's time back flips the order to Archive, Beach once the result reaches the UI
        // thread.
        new File(small).getParentFile().setLastModified(1000);
        chooseSort(1);
        sorts.remove(0).run();
        assertEquals(Arrays.asList("Beach", "Archive"), names(activity.albums));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Archive", "Beach"), names(activity.albums));
    }
}
