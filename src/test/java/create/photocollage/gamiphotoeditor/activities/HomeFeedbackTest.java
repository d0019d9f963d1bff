/*
 * Drives the feedback screen's send button through its three cases. An empty title gives a toast,
 * and a filled title with an empty description gives a different toast. Only when both fields are
 * filled does the screen start an email chooser.
 */
package create.photocollage.gamiphotoeditor.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import create.photocollage.gamiphotoeditor.R;

/** The feedback screen, as rate-us and settings open it. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedbackTest {

    @Test
    public void emptyFieldsGiveTheirToastAndFilledOnesOpenAnEmailChooser() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.findViewById(R.id.SendEmail).performClick();
        // The title is checked first: with both fields empty, only the title toast appears.
        assertEquals("Please enter sharedPreferences title.", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.TextTitle)).setText("Crash");
        activity.findViewById(R.id.SendEmail).performClick();
        assertEquals("Please enter sharedPreferences description.", ShadowToast.getTextOfLatestToast());
        // Neither failed check starts any activity, so the shadow's queue of started intents is
        // still empty here.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.TextDescription)).setText("On save");
        activity.findViewById(R.id.SendEmail).performClick();
        // The chooser is the outer intent. The email intent it offers travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The subject is the app_name string with "v.1.0 - Feedback" appended directly, with no
        // space between them.
        assertEquals(activity.getString(R.string.app_name) + "v.1.0 - Feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
