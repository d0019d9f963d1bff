/*
 * Walks the saved-creations screens: Creation_Activity lists album folders under "Photo Collage
 * Editor" in external storage, MyPhotoCreationActivity shows one album named by the "Name" extra,
 * and MyPhotoShowingActivity pages through its images with share and delete. setUp writes the
 * folders and files these screens scan. Each test then builds the next activity itself from the
 * intent the previous one started, because Robolectric only records started intents. A delete
 * happens only after the positive button of the confirm dialog. The asserts check both the files
 * on disk and the static MyPhotoCreationActivity.photoPaths list, which the viewer's delete also
 * shortens.
 */
package create.photocollage.gamiphotoeditor.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.features.picker.PickerMediaStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerCreationsTest {
    /**
     * The creations root folder and the absolute paths of its two images.
     */
    File root;
    String first, second;

    @Before
    public void setUp() throws Exception {
        // The folder the save code writes under, one album with two images, one empty album and a file.
        root = new File(Environment.getExternalStorageDirectory(), "Photo Collage Editor");
        // Two 16x16 PNGs with modified times 1000 and 2000; listed is false, so they are not added
        // to PickerMediaStore.paths, and the screens find them on disk.
        first = PickerMediaStore.image("Photo Collage Editor/SingleEdit/first.png", 16, 1000, false);
        second = PickerMediaStore.image("Photo Collage Editor/SingleEdit/second.png", 16, 2000, false);
        // An empty folder and a plain file; the album grid lists neither.
        new File(root, "Story").mkdirs();
        new File(root, "notes.txt").createNewFile();
        // FileProvider keeps each provider's roots in a static cache, but every test has its own storage folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    Creation_Activity openCreations() {
        // setup() takes the activity through create, start and resume; the idle then runs anything
        // those steps posted.
        Creation_Activity activity = Robolectric.buildActivity(Creation_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensAnAlbumPagesSharesAndDeletesAfterConfirm() {
        Creation_Activity creations = openCreations();
        GridView albums = creations.findViewById(R.id.rv);
        // The empty album is not listed.
        assertEquals(1, albums.getAdapter().getCount());
        View cell = albums.getAdapter().getView(0, null, albums);
        // The cell's count text is built from the two files.
        assertEquals("(2 Items)", ((TextView) cell.findViewById(R.id.totalImage)).getText().toString());
        albums.performItemClick(cell, 0, 0);
        Intent open = shadowOf(creations).getNextStartedActivity();
        // The extra carries the folder name the album screen opens.
        assertEquals("SingleEdit", open.getStringExtra("Name"));

        MyPhotoCreationActivity album = Robolectric.buildActivity(MyPhotoCreationActivity.class, open).setup().get();
        GridView photos = album.findViewById(R.id.gridView);
        assertEquals(2, photos.getAdapter().getCount());
        // The test does not rely on the grid's order; it looks up where second.png is.
        int secondAt = MyPhotoCreationActivity.photoPaths.indexOf(second);
        photos.getAdapter().getView(secondAt, null, photos).findViewById(R.id.imgShare).performClick();
        // Sharing is wrapped in a chooser; the real send intent is its EXTRA_INTENT.
        Intent gridShare = shadowOf(album).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(gridShare.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("second.png"));
        photos.getAdapter().getView(secondAt, null, photos).findViewById(R.id.imageView).performClick();
        Intent show = shadowOf(album).getNextStartedActivity();
        assertEquals(MyPhotoShowingActivity.class.getName(), show.getComponent().getClassName());

        MyPhotoShowingActivity viewer = Robolectric.buildActivity(MyPhotoShowingActivity.class, show).setup().get();
        TextView title = viewer.findViewById(R.id.txtmainname);
        assertEquals("second.png", title.getText().toString());
        // With two photos, 1 - secondAt is the other position: 0 gives 1 and 1 gives 0.
        viewer.viewPager.setCurrentItem(1 - secondAt);
        assertEquals("first.png", title.getText().toString());

        viewer.findViewById(R.id.menu_share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString().endsWith("first.png"));

        viewer.findViewById(R.id.menu_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The delete confirmed in the viewer removes the file and its entry in photoPaths, and
        // closes the viewer.
        assertFalse(new File(first).exists());
        assertEquals(1, MyPhotoCreationActivity.photoPaths.size());
        assertTrue(viewer.isFinishing());
        // The viewer restarts on the shortened list.
        assertEquals(MyPhotoShowingActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());

        viewer.findViewById(R.id.back).performClick();
        // The grid deletes the last photo after its own confirm and shows the empty view.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(second).exists());
        assertEquals(View.VISIBLE, album.findViewById(R.id.no_data).getVisibility());
        album.findViewById(R.id.back).performClick();
        assertTrue(album.isFinishing());
    }

    @Test
    public void deletesAnAlbumAfterConfirmAndShowsTheEmptyView() {
        Creation_Activity creations = openCreations();
        GridView albums = creations.findViewById(R.id.rv);
        albums.getAdapter().getView(0, null, albums).findViewById(R.id.imgDelete).performClick();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The folder's files are deleted but the folder stays; list() would return null, and fail
        // here, if the folder itself were gone.
        assertEquals(0, new File(root, "SingleEdit").list().length);
        assertEquals(0, albums.getAdapter().getCount());
        assertEquals(View.VISIBLE, creations.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void showsTheEmptyViewWhenNothingWasSaved() {
        // With the root moved away there is no creations folder at all, and the screen must show
        // its empty text.
        root.renameTo(new File(root.getParent(), "elsewhere"));
        TextView empty = openCreations().findViewById(R.id.no_data);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No creations yet", empty.getText().toString());
    }
}
