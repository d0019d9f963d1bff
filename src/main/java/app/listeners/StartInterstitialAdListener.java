/*
 * Sends the start screen on to HouseAdsActivity based on the interstitial's outcome. On failure,
 * it closes the loading dialog, starts that screen and finishes. On load, it starts the screen
 * first and shows the interstitial unless the activity is paused, marking adShowing. It then
 * closes the loading dialog and finishes; onAdClosed clears the flag.
 */
package app.listeners;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import create.photocollage.gamiphotoeditor.activities.Startactivity;
import create.photocollage.gamiphotoeditor.customad.HouseAdsActivity;
import create.photocollage.gamiphotoeditor.extrathings.Collage;

public class StartInterstitialAdListener extends AdListener
{
    public final Startactivity activity;

    @Override
    public void onAdClosed()
    {
        Collage.instance.adShowing = Boolean.FALSE;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error)
    {
        super.onAdFailedToLoad(error);
        // The isShowing check means dismiss is called only on a dialog that is currently up.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        Intent intent = new Intent(activity, HouseAdsActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onAdLeftApplication() {}

    @Override
    public void onAdLoaded()
    {
        Intent intent = new Intent(activity, HouseAdsActivity.class);
        activity.startActivity(intent);
        try {
            // isLoaded is called only after the null check here, and any exception from showing
            // the ad is swallowed, so the code below still runs.
            if (activity.interstitialAd != null) {
                if (activity.interstitialAd.isLoaded()) {
                    Startactivity startactivity = activity;
                    // While paused no ad is shown, but the activity still finishes.
                    if (!startactivity.paused) {
                        activity.interstitialAd.show();
                        Collage.instance.adShowing = Boolean.TRUE;
                        if (activity.loadingDialog.isShowing()) {
                            activity.loadingDialog.dismiss();
                        }
                    }
                }
            }
        } catch (Exception e) {}
        // The loading dialog is dismissed before finish, shown ad or not.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.finish();
    }

    @Override
    public void onAdOpened() {}

    public StartInterstitialAdListener(Startactivity activity)
    {
        this.activity = activity;
    }
}
