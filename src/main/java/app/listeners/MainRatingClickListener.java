/*
 * Handles the submit button of the rating dialog. It closes the dialog first, then sends low
 * ratings to the feedback screen and higher ones to the app's store page.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import create.photocollage.gamiphotoeditor.activities.FeedbackActivity;
import create.photocollage.gamiphotoeditor.activities.MainActivity;

public class MainRatingClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final RatingBar ratingBar;

    public MainRatingClickListener(final MainActivity activity, final Dialog dialog, final RatingBar ratingBar) {
        this.activity = activity;
        this.dialog = dialog;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
        // A rating of 3.0 or less opens the feedback screen; anything above 3, such as 4, opens
        // the store page.
        if (ratingBar.getRating() <= 3) {
            final Intent intent = new Intent(activity, FeedbackActivity.class);
            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=create.photocollage.gamiphotoeditor")));
            // Only the store path sets ratePref to false, so a low rating leaves that preference
            // unchanged. apply() writes the change asynchronously.
            final SharedPreferences.Editor edit = activity.preferences.edit();
            edit.putBoolean("ratePref", false);
            edit.apply();
        }
    }
}
