/*
 * Interstitial ad callback that writes false into the global Collage.instance.adShowing when the
 * ad closes, so readers of that flag see that no ad is on screen.
 */
package app.listeners;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

import create.photocollage.gamiphotoeditor.extrathings.Collage;

/**
 * Clears the app's ad-showing flag when the editor's interstitial closes; the activity is not
 * kept.
 */
public class InterstitialAdListener extends AdListener {

    public InterstitialAdListener(Activity activity) {
    }

    @Override
    public void onAdClosed() {
        Collage.instance.adShowing = Boolean.FALSE;
    }
}
