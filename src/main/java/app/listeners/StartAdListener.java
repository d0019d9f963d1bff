/*
 * Ad callback for the start screen. Once an ad loads, the activity's spaceImage view is set to
 * GONE. A failed load only calls the base handler, so that view stays as it was.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import create.photocollage.gamiphotoeditor.activities.Startactivity;

public class StartAdListener extends AdListener {
    public final Startactivity activity;

    public StartAdListener(final Startactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.spaceImage.setVisibility(View.GONE);
    }
}
