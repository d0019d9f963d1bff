/*
 * Submit handler for a rating dialog on the save-and-share screen. It closes the dialog, reads the
 * chosen star count, and then sends the user either to the feedback screen or to the app's store
 * listing.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import create.photocollage.gamiphotoeditor.activities.FeedbackActivity;
import create.photocollage.gamiphotoeditor.activities.SaveAndShareActivity;

public class RatingClickListener implements View.OnClickListener
{
    public final SaveAndShareActivity activity;
    public final Dialog dialog;
    public final RatingBar ratingBar;

    // Low ratings open the feedback screen; higher ones open the store page and stop further prompts.
    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
        float rating = ratingBar.getRating();
        // The cut-off is inclusive: a rating of 3.0 goes to feedback, while 3.5 goes to the store
        // page.
        if (rating <= 3.0F)
        {
            Intent intent = new Intent(activity, FeedbackActivity.class);
            activity.startActivity(intent);
        }
        else
        {
            activity.startActivity((new Intent("android.intent.action.VIEW")).setData(Uri.parse("https://play.google.com/store/apps/details?id=create.photocollage.gamiphotoeditor")));
            SharedPreferences.Editor editor = activity.ratingPrefs.edit();
            // ratePref is cleared only on this branch, so a low rating leaves it unchanged;
            // apply() writes it asynchronously.
            editor.putBoolean("ratePref", false);
            editor.apply();
        }
    }

    public RatingClickListener(SaveAndShareActivity activity, Dialog dialog, RatingBar ratingBar)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.ratingBar = ratingBar;
    }
}
