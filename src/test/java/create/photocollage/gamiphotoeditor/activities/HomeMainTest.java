/*
 * Builds MainActivity with storage permissions already granted, then clicks its menu buttons and
 * checks which screen each one starts. Every picker launch is recorded with its request code. The
 * pickerResults test then feeds a result back against that recorded intent, so MainActivity's
 * result handling can be checked against the editor it opens next. The frame-list test runs
 * against a local StubServer. It polls until MainActivity has replaced the static
 * FrameListConfig.listUrl with the fetched list body.
 */
package create.photocollage.gamiphotoeditor.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import app.frame.list.FrameListConfig;
import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.creation.Creation_Activity;
import create.photocollage.gamiphotoeditor.features.picker.PhotoPickerActivity;
import create.photocollage.gamiphotoeditor.features.puzzle.photopicker.activity.PickImageActivity;
import create.photocollage.gamiphotoeditor.frame_module.smarttab.TabActivity;
import stubserver.StubServer;

/** The home screen as the start screen opens it, with storage granted. */
@RunWith(RobolectricTestRunner.class)
public class HomeMainTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void openHome() {
        // MainActivity fetches FrameListConfig.listUrl while it is being set up. After that fetch
        // the static field holds the fetched body, not a URL (see
        // framesListIsFetchedForTheFrameTabs). So the field is reset to a local address before
        // every build.
        FrameListConfig.listUrl = "http://127.0.0.1:9/list.json";
        // The permissions are granted on the application before the activity is built, so
        // MainActivity is created already holding storage access.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // Runs the main-thread work that setup queued, so the screen is settled before any click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a view, then drains the main looper so that any launch posted by the click has run.
     * Returns the next activity started for a result, or null if none was started.
     */
    private ShadowActivity.IntentForResult click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        ShadowActivity.IntentForResult collage = click(R.id.btnCollage);
        assertEquals(PickImageActivity.class.getName(), collage.intent.getComponent().getClassName());
        // These request codes are asserted exactly because receiveResult later looks them up from
        // the recorded intent. The result then reaches onActivityResult under the same code.
        assertEquals(1001, collage.requestCode);

        ShadowActivity.IntentForResult edit = click(R.id.btnEdit);
        assertEquals(PhotoPickerActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(233, edit.requestCode);

        ShadowActivity.IntentForResult frames = click(R.id.frame_lay);
        assertEquals(TabActivity.class.getName(), frames.intent.getComponent().getClassName());
        assertEquals(300, frames.requestCode);

        // Only the target class is checked here; the creations screen's request code is not
        // asserted.
        ShadowActivity.IntentForResult creations = click(R.id.myCretion);
        assertEquals(Creation_Activity.class.getName(), creations.intent.getComponent().getClassName());
    }

    @Test
    public void framesOfflineShowsTheNoNetDialog() {
        // A null active network makes the connectivity check report offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Offline, the frames button starts nothing and shows a dialog instead.
        assertEquals(null, click(R.id.frame_lay));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickerResultsAreHandedToTheEditors() {
        Intent photo = new Intent().putExtra("SELECTED_PHOTOS", "/sdcard/a.jpg");
        // receiveResult finds the request made by the click and delivers RESULT_OK with this data.
        // MainActivity answers by starting EditImageActivity and passes the "SELECTED_PHOTOS" path
        // through unchanged.
        shadowOf(activity).receiveResult(click(R.id.btnEdit).intent, Activity.RESULT_OK, photo);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("/sdcard/a.jpg", edit.getStringExtra("SELECTED_PHOTOS"));

        ArrayList<String> paths = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"));
        // The collage picker answers with a list under "KEY_DATA_RESULT". The same list must reach
        // PuzzleViewActivity.
        Intent photos = new Intent().putStringArrayListExtra("KEY_DATA_RESULT", paths);
        shadowOf(activity).receiveResult(click(R.id.btnCollage).intent, Activity.RESULT_OK, photos);
        Intent puzzle = shadowOf(activity).getNextStartedActivity();
        assertEquals(PuzzleViewActivity.class.getName(), puzzle.getComponent().getClassName());
        assertEquals(paths, puzzle.getStringArrayListExtra("KEY_DATA_RESULT"));

        // The frames result carries no data at all, yet it must still open FrameEditActivity with
        // the boolean extra "main" set to true.
        shadowOf(activity).receiveResult(click(R.id.frame_lay).intent, Activity.RESULT_OK, null);
        Intent frame = shadowOf(activity).getNextStartedActivity();
        assertEquals(FrameEditActivity.class.getName(), frame.getComponent().getClassName());
        assertTrue(frame.getBooleanExtra("main", false));
    }

    @Test
    public void framesListIsFetchedForTheFrameTabs() throws Exception {
        StubServer server = StubServer.start();
        try {
            FrameListConfig.listUrl = server.url(StubServer.FRAMES_LIST);
            // A fresh MainActivity is built so that its setup starts the fetch from the StubServer
            // URL set just above.
            Robolectric.buildActivity(MainActivity.class).setup();
            // Polls at most 500 times at 10 ms, about 5 seconds. Each pass idles the main looper
            // so a posted result can land. The loop stops early once listUrl no longer starts with
            // "http", meaning it has been overwritten.
            for (int i = 0; i < 500 && FrameListConfig.listUrl.startsWith("http"); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The overwritten value is the list body itself, and it must parse as JSON containing
            // a "birthday" key.
            assertTrue(new JSONObject(FrameListConfig.listUrl).has("birthday"));
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            server.stop();
        }
    }
}
