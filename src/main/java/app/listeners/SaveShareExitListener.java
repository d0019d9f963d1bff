/*
 * Leaves the save-and-share screen for the main screen. It starts MainActivity and shows the
 * interstitial ad if it is loaded and the activity is not paused. It records the shown ad on the
 * shared Collage instance, then finishes the share activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import create.photocollage.gamiphotoeditor.activities.MainActivity;
import create.photocollage.gamiphotoeditor.activities.SaveAndShareActivity;
import create.photocollage.gamiphotoeditor.extrathings.Collage;

public class SaveShareExitListener implements View.OnClickListener {

    public final SaveAndShareActivity activity;

    public SaveShareExitListener(SaveAndShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent myIntent = new Intent(activity, MainActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP an existing MainActivity is reused, and the
        // activities above it are closed.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(myIntent);
        // Ad errors are caught and printed, so finish still runs and the share screen always
        // closes.
        try {
            if (activity.interstitialAd.isLoaded() && activity.interstitialAd != null && !activity.paused) {
                activity.interstitialAd.show();
                Collage.instance.interstitialShown = Boolean.valueOf(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.finish();
    }
}
