/*
 * Opens PhotoPickerActivity in single-pick mode over the PickerMediaStore rows for three files in
 * two folders. It checks that the GIF is left out, that choosing an album filters the grid, that
 * picking a photo returns its path, and that back closes the picker. setUp installs the store
 * before writing the images, so that all three paths are listed.
 */
package create.photocollage.gamiphotoeditor.features.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.GridView;
import android.widget.Spinner;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import create.photocollage.gamiphotoeditor.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerOnePhotoTest {
    String camera;
    String holiday;

    @Before
    public void setUp() throws Exception {
        PickerMediaStore.install();
        // a.png in Camera is the newest (3000), then b.png in Holiday (2000), then c.gif in
        // Holiday (1000).
        camera = PickerMediaStore.image("DCIM/Camera/a.png", 20, 3000, true);
        holiday = PickerMediaStore.image("Pictures/Holiday/b.png", 20, 2000, true);
        PickerMediaStore.image("Pictures/Holiday/c.gif", 20, 1000, true);
    }

    // The intent the home screen's edit button and the frame screen's gallery button send.
    ActivityController<PhotoPickerActivity> open() {
        Bundle bundle = new Bundle();
        // One photo at most, with preview and camera both off.
        bundle.putInt("MAX_COUNT", 1);
        bundle.putBoolean("PREVIEW_ENABLED", false);
        bundle.putBoolean("SHOW_CAMERA", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class).putExtras(bundle);
        ActivityController<PhotoPickerActivity> controller = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup();
        // Runs the work posted while the media store is read, so the grid is filled before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void picksOnePhotoOfAnAlbumAndReturnsItsPath() {
        PhotoPickerActivity activity = open().get();
        GridView grid = activity.findViewById(R.id.gv_photos);
        // The gif is left out: the callers do not ask for gifs.
        assertEquals(2, grid.getAdapter().getCount());
        Spinner albums = activity.findViewById(R.id.sp_album);
        // Spinner position 2 is the Holiday album; after choosing it, only b.png is left in the
        // grid.
        assertEquals("Holiday", albums.getAdapter().getItem(2));
        albums.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, grid.getAdapter().getCount());

        // With MAX_COUNT 1, one tap finishes with RESULT_OK, and SELECTED_PHOTOS holds the single
        // path as a string.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(holiday, shadowOf(activity).getResultIntent().getStringExtra("SELECTED_PHOTOS"));
    }

    @Test
    public void backClosesThePicker() {
        PhotoPickerActivity activity = open().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
