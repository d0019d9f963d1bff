/*
 * Leaves the splash screen once the ad's load result is known. On load or failure, it starts
 * Startactivity when storage permissions are held, otherwise PermissionActivity, and then finishes
 * the splash activity. On load, it also shows the interstitial if the activity is not paused and
 * sets the shared adShowing flag, which onAdClosed clears.
 */
package app.listeners;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import create.photocollage.gamiphotoeditor.activities.PermissionActivity;
import create.photocollage.gamiphotoeditor.activities.SplashActivity;
import create.photocollage.gamiphotoeditor.activities.Startactivity;
import create.photocollage.gamiphotoeditor.extrathings.Collage;

public class SplashAdListener extends AdListener
{
    public final SplashActivity activity;

    @Override
    public void onAdClosed()
    {
        Collage.instance.adShowing = Boolean.FALSE;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error)
    {
        super.onAdFailedToLoad(error);
        // A failure follows the same route as a load, minus showing the ad.
        if (activity.hasStoragePermissions()) {
            Intent intent = new Intent(activity, Startactivity.class);
            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent(activity, PermissionActivity.class));
        }
        activity.finish();
    }

    @Override
    public void onAdLeftApplication() {}

    @Override
    public void onAdLoaded()
    {
        if (activity.hasStoragePermissions()) {
            Intent intent = new Intent(activity, Startactivity.class);
            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent(activity, PermissionActivity.class));
        }
        // The interstitial is requested only after the next screen has been started.
        try {
            if (activity.interstitialAd.isLoaded()) {
                SplashActivity splashActivity = activity;
                if (splashActivity.interstitialAd != null) {
                    // A paused splash shows no ad but still finishes below.
                    if (!splashActivity.paused) {
                        activity.interstitialAd.show();
                        Collage.instance.adShowing = Boolean.TRUE;
                    }
                }
            }
        } catch (Exception e) {
            // Failing to show the ad does not block leaving the splash screen.
        }
        activity.finish();
    }

    @Override
    public void onAdOpened() {}

    public SplashAdListener(SplashActivity activity)
    {
        this.activity = activity;
    }
}
