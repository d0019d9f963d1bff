/*
 * Ad listener for the save-and-share screen that hides saveSpaceText whether the ad loads or
 * fails; its failure callback takes an int error code rather than a LoadAdError.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import create.photocollage.gamiphotoeditor.activities.SaveAndShareActivity;

public class SaveAndShareAdListener extends AdListener
{
    public final SaveAndShareActivity activity;

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        activity.saveSpaceText.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded()
    {
        super.onAdLoaded();
        activity.saveSpaceText.setVisibility(View.GONE);
    }

    public SaveAndShareAdListener(SaveAndShareActivity activity)
    {
        this.activity = activity;
    }
}
