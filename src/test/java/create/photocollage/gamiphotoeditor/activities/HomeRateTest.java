/*
 * Opens the rate-us dialog from MainActivity and submits a star rating. A low rating closes the
 * dialog and opens FeedbackActivity. A high rating opens the app's Play Store page, after which
 * the rate button goes straight to feedback. With no network, the button only shows a toast.
 */
package create.photocollage.gamiphotoeditor.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.RatingBar;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.frame.list.FrameListConfig;
import create.photocollage.gamiphotoeditor.R;

/** Rate us from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeRateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void openHome() {
        // MainActivity fetches this static URL during setup and overwrites it with the body. It is
        // reset to a local address before each build.
        FrameListConfig.listUrl = "http://127.0.0.1:9/list.json";
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Opens the dialog through the home button and sets the rating bar to the given stars. It then
     * presses submit and returns the dialog so callers can check whether it closed.
     */
    private Dialog rate(float stars) {
        activity.findViewById(R.id.rateus).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(stars);
        dialog.findViewById(R.id.txt_submit).performClick();
        return dialog;
    }

    @Test
    public void lowRatingOpensFeedbackAndHighOneTheStoreOnce() {
        // A rating of 3 counts as low: submit dismisses the dialog and starts FeedbackActivity.
        assertFalse(rate(3).isShowing());
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        rate(5);
        Intent store = shadowOf(activity).getNextStartedActivity();
        // A rating of 5 opens the store details page for this package's id.
        assertEquals("https://play.google.com/store/apps/details?id=create.photocollage.gamiphotoeditor", store.getDataString());
        // Runs the main-thread work queued by the 5-star submit before the next tap, so that the
        // rated state is already in place.
        shadowOf(Looper.getMainLooper()).idle();
        // Rated: the next tap goes straight to feedback.
        activity.findViewById(R.id.rateus).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineGivesAToast() {
        // With no active network, the rate button gives a toast rather than a dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.rateus).performClick();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }
}
