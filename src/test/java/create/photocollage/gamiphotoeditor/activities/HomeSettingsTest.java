/*
 * Opens MainActivity's settings panel, which is reached through the static
 * MainActivity.settingsFrame. It checks the version text and the cache size, then runs each row.
 * Clearing the cache resets the size. Feedback, share and privacy policy each start their own
 * intent. Close and back both hide the panel. A real touch on the rate button must afterwards
 * reach the button and open its dialog.
 */
package create.photocollage.gamiphotoeditor.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.frame.list.FrameListConfig;
import create.photocollage.gamiphotoeditor.R;

/** The settings panel, opened from the home screen's settings button. */
@RunWith(RobolectricTestRunner.class)
public class HomeSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsShowVersionAndCacheAndRunTheirRows() throws Exception {
        // MainActivity fetches this URL while being set up; a local address is set so that fetch
        // does not leave the machine.
        FrameListConfig.listUrl = "http://127.0.0.1:9/list.json";
        // 2048 bytes in the cache directory make the cache size non-zero, so it is shown with a
        // "kB" suffix.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "tile.bin"))) {
            out.write(new byte[2048]);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // settingsFrame is a static field on MainActivity, so the panel's visibility is read from
        // the class rather than through findViewById.
        assertEquals(View.VISIBLE, MainActivity.settingsFrame.getVisibility());
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        TextView cache = activity.findViewById(R.id.chache_int);
        assertTrue(cache.getText().toString().endsWith("kB"));

        activity.findViewById(R.id.clearcache).performClick();
        assertEquals("Cache Cleared", ShadowToast.getTextOfLatestToast());
        // After clearing, the size label is rewritten to exactly "0 Bytes".
        assertEquals("0 Bytes", cache.getText().toString());

        activity.findViewById(R.id.feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.shareapp).performClick();
        // Share app goes through a chooser; its inner intent's text must include the store id of
        // this package.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=create.photocollage.gamiphotoeditor"));
        activity.findViewById(R.id.privacypolicy).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        activity.findViewById(R.id.close_setting).performClick();
        assertEquals(View.GONE, MainActivity.settingsFrame.getVisibility());

        // Back hides the settings, and a tap on the home's rate button reaches it.
        activity.findViewById(R.id.settings).performClick();
        // onBackPressed is called directly; it must hide an open settings panel.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, MainActivity.settingsFrame.getVisibility());
        int[] at = new int[2];
        // The button's position is read in window coordinates because the touch events go to the
        // whole window.
        activity.findViewById(R.id.rateus).getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Unlike performClick, dispatchTouchEvent lets the view hierarchy decide who receives
            // the touch. The test therefore fails if a hidden settings panel still takes it. The
            // 5-pixel offset puts the touch inside the button's top-left corner.
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 5, at[1] + 5, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The rate dialog showing proves the touch reached the rate button.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
