/*
 * Click handler that makes the feedback screen's back control act like the system back action, by
 * calling the activity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import create.photocollage.gamiphotoeditor.activities.FeedbackActivity;

public final class FeedbackBackClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackBackClickListener(final FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.onBackPressed();
    }
}
