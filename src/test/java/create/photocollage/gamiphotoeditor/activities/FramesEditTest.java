/*
 * Robolectric checks of FrameEditActivity. The frame is handed over through the static
 * PuzzleLayoutFactory.stickerBitmap, which @Before sets to a red 40x40 bitmap and @After clears.
 * open builds the activity through the controller field, so pickPhoto can later pause and resume
 * that same instance around a picker result. The sticker test points the category URL at a local
 * StubServer and restores it in finally. This class's own waitFor advances the main looper's clock
 * by 10 ms each round, so delayed posts fire, unlike EditorScreen's plain idle.
 */
package create.photocollage.gamiphotoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;

import app.core.PuzzleLayoutFactory;
import app.sticker.DrawableSticker;
import app.sticker.TextSticker;
import app.sticker.loader.StickerCategoryFragment;
import app.sticker.loader.StickerDownloadFragment;
import editor.photo.app.features.text.TextEditorDialog;
import stubserver.StubServer;
import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.features.picker.PhotoPickerActivity;
import create.photocollage.gamiphotoeditor.frame_module.smarttab.TabActivity;

/** The frame editor as MainActivity opens it once a frame came back from TabActivity (request 300). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramesEditTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned by open and needed by pickPhoto. Calling pickPhoto without open would fail on a
     * null controller.
     */
    private ActivityController<FrameEditActivity> controller;

    @Before
    public void chosenFrame() {
        // TabActivity hands the chosen frame over in this static
        PuzzleLayoutFactory.stickerBitmap = solid(Color.RED);
        // With no border, the frame's centre pixel is the frame colour itself.
        PuzzleLayoutFactory.borderWidth = 0;
    }

    @After
    public void clearSharedState() {
        // Cleared so one test's frame cannot reach the next test's activity.
        PuzzleLayoutFactory.stickerBitmap = null;
    }

    @Test
    public void opensWithTheChosenFrame() {
        FrameEditActivity activity = open();
        // The background shows the frame bitmap; its centre pixel is red.
        assertEquals(Color.RED, pixel(activity.backgroundView));
    }

    @Test
    public void framesButtonOpensTheTabsAndTheirFrameReplacesTheOldOne() {
        FrameEditActivity activity = open();
        activity.findViewById(R.id.onlinebtnframes).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TabActivity.class.getName(), sent.intent.getComponent().getClassName());
        // The frame picker is started for result with request code 300.
        assertEquals(300, sent.requestCode);
        // The new frame goes into the static before the result arrives, because the result carries
        // no frame data of its own.
        PuzzleLayoutFactory.stickerBitmap = solid(Color.BLUE);
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, null);
        assertEquals(Color.BLUE, pixel(activity.backgroundView));
    }

    @Test
    public void galleryPutsThePickedPhotoInTheFrame() throws Exception {
        FrameEditActivity activity = open();
        pickPhoto(activity, Color.GREEN);
        assertEquals(Color.GREEN, pixel(activity.selectedImageView));
        // the same photo again comes from Glide's cache; the resume after the result keeps it
        pickPhoto(activity, Color.GREEN);
        assertEquals(Color.GREEN, pixel(activity.selectedImageView));
    }

    @Test
    public void galleryWithoutStoragePermissionAsksForItInstead() {
        FrameEditActivity activity = open();
        activity.findViewById(R.id.gallry).performClick();
        // Without READ_EXTERNAL_STORAGE, the gallery button requests it with code 2 and starts no
        // picker.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        // the only screen started is the system's permission prompt
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void textButtonAddsTheTypedText() {
        FrameEditActivity activity = open();
        addText(activity);
        assertEquals(1, activity.photoEditorView.getStickers().size());
        // The typed text is read back from textInfo.hint.
        assertEquals("Hello", ((TextSticker) activity.photoEditorView.getStickers().get(0)).textInfo.hint);
    }

    @Test
    public void stickerPanelPutsATappedStickerOnThePicture() throws Exception {
        StubServer server = StubServer.start();
        // Saved so the finally block can put the real URL back even if an assertion fails.
        String categoryUrl = StickerCategoryFragment.categoryUrl;
        try {
            // Points category loading at the stub server's category list.
            StickerCategoryFragment.categoryUrl = server.url(StubServer.STICKER_CATEGORIES);
            FrameEditActivity activity = open();
            activity.findViewById(R.id.btnsticker).performClick();
            // the categories come from the server; the pack is downloaded from its page
            waitFor(() -> page(activity) != null && page(activity).adButton != null);
            page(activity).adButton.performClick();
            // The grid fills only after the pack download finishes.
            waitFor(() -> page(activity).frameGrid.getChildCount() > 0);
            // Tapping the first grid item must add exactly one DrawableSticker.
            page(activity).frameGrid.getChildAt(0).performClick();
            assertEquals(1, activity.photoEditorView.getStickers().size());
            assertTrue(activity.photoEditorView.getStickers().get(0) instanceof DrawableSticker);
            // a second tap shows the tagged panel again instead of making another
            StickerCategoryFragment panel = activity.stickerFragment;
            activity.findViewById(R.id.btnsticker).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Fragment stored under the tag "mytag" must be the same instance as before the second
            // tap.
            assertSame(panel, activity.getSupportFragmentManager().findFragmentByTag("mytag"));
            // leaving the frames screen without a choice keeps the frame, not the sticker
            activity.findViewById(R.id.onlinebtnframes).performClick();
            ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
            // A cancelled result must leave the red frame in place.
            shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
            assertEquals(Color.RED, pixel(activity.backgroundView));
        } finally {
            StickerCategoryFragment.categoryUrl = categoryUrl;
            server.stop();
        }
    }

    @Test
    public void saveWritesThePictureAndOpensTheShareScreen() throws Exception {
        // Save needs mounted storage; Robolectric sets that state here.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a red frame with a transparent middle
        PuzzleLayoutFactory.stickerBitmap.setPixels(new int[400], 0, 20, 10, 10, 20, 20);
        FrameEditActivity activity = open();
        pickPhoto(activity, Color.GREEN);
        addText(activity);
        // Four x,y pairs of the text sticker's corners, taken before saving so they can be
        // compared in the saved and the live picture.
        float[] corners = activity.photoEditorView.getStickers().get(0).getMappedBoundPoints();
        activity.findViewById(R.id.done_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Done first shows a confirm dialog; nothing is saved until its OK is clicked.
        assertTrue(dialog.isShowing());
        // Robolectric's storage state reaches only the main thread, so the save task runs there
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        dialog.findViewById(R.id.btn_okay).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        File story = new File(Environment.getExternalStorageDirectory(), "Photo Collage Editor/Story");
        // One file in the Story folder means the picture was saved once.
        assertEquals(1, story.listFiles().length);
        // the frame lies over the photo, which shows through its transparent middle; the
        // selected text's border and icons stay out of the picture, and show again after it
        byte[] saved = Files.readAllBytes(story.listFiles()[0].toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(saved, 0, saved.length);
        // x 5 lies in the frame's left border.
        assertTrue(red(picture.getPixel(5, picture.getHeight() / 2)));
        // Height 3/10 is inside the transparent middle, between 1/4 and 3/4, so the green photo
        // must show there.
        assertTrue(green(picture.getPixel(picture.getWidth() / 2, picture.getHeight() * 3 / 10)));
        Bitmap shown = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        // Redraws the live view at the saved size so its corners can be compared with the file.
        activity.photoEditorView.draw(new Canvas(shown));
        for (int i = 0; i < 8; i += 2) {
            // The saved file shows the photo at the corners, while the live view shows something
            // else there.
            assertTrue(green(picture.getPixel((int) corners[i], (int) corners[i + 1])));
            assertFalse(green(shown.getPixel((int) corners[i], (int) corners[i + 1])));
        }
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(new File(share.getStringExtra("path")).length() > 0);
        // storePath must carry the string resource save_image_name_1.
        assertEquals(activity.getString(R.string.save_image_name_1), share.getStringExtra("storePath"));
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
        // The confirm dialog closes once the save is done.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void saveWithoutAPhotoAsksForOne() {
        FrameEditActivity activity = open();
        activity.findViewById(R.id.done_btn).performClick();
        // Done with no photo picked only shows this toast.
        assertEquals("Please select image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesTheEditor() {
        FrameEditActivity activity = open();
        activity.findViewById(R.id.img_back).performClick();
        // Back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    // The intent MainActivity sends after request 300 returns
    private FrameEditActivity open() {
        // The extra "main" is true, as after request 300.
        Intent intent = new Intent(app, FrameEditActivity.class).putExtra("main", true);
        controller = Robolectric.buildActivity(FrameEditActivity.class, intent).setup();
        FrameEditActivity activity = controller.get();
        // the "Loading..." dialog closes once the launch photo is handed to the image loader
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private void pickPhoto(FrameEditActivity activity, int color) throws Exception {
        // Granting before the click makes the gallery button open the picker instead of asking for
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.gallry).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), sent.intent.getComponent().getClassName());
        assertEquals(233, sent.requestCode);
        // Request 233 asks the picker for at most one photo.
        assertEquals(1, sent.intent.getIntExtra("MAX_COUNT", 0));
        shadowOf(activity).getNextStartedActivity(); // the picker, already checked
        // Overwrites the same file each time, so a second pick sends the same path.
        File photo = new File(app.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            solid(color).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the picker covers the editor; its result comes in just before the editor resumes
        controller.pause();
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK,
                new Intent().putExtra("SELECTED_PHOTOS", photo.getAbsolutePath()));
        // AsyncTasks run inline on the calling thread, so loading the picked photo happens during
        // resume.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller.resume();
        // Waits until the picked photo is set as a BitmapDrawable, then idles so pending posts
        // have run.
        waitFor(() -> activity.selectedImageView.getDrawable() instanceof BitmapDrawable);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void addText(FrameEditActivity activity) {
        activity.findViewById(R.id.btntext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog instance is read from the activity field after the idle has shown it.
        TextEditorDialog editor = activity.textEditorDialog;
        editor.editText.setText("Hello");
        // Done lives in the dialog fragment's own view, not the activity's.
        editor.getView().findViewById(R.id.add_text_done_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static StickerDownloadFragment page(FrameEditActivity activity) {
        // Returns the first StickerDownloadFragment among the activity's top-level fragments, or
        // null while none is attached yet.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StickerDownloadFragment) {
                return (StickerDownloadFragment) fragment;
            }
        }
        return null;
    }

    private static Bitmap solid(int color) {
        // 40x40 matches the bounds the transparent-middle test writes into.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static boolean red(int pixel) {
        // Loose thresholds allow for colours scaled or blended on the way to the file.
        return Color.red(pixel) > 200 && Color.green(pixel) < 60;
    }

    private static boolean green(int pixel) {
        return Color.green(pixel) > 200 && Color.red(pixel) < 60;
    }

    private static int pixel(ImageView view) {
        // Samples the centre pixel. This requires a BitmapDrawable and throws ClassCastException
        // for any other drawable.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Up to 1000 rounds of a 10 ms sleep plus 10 ms of main-looper time. Delayed callbacks, such
     * as the loading dialog closing, therefore fire. An interrupt is rethrown unchecked, and a
     * condition still false at the end fails with "timed out".
     */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
