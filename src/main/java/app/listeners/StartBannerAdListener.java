/*
 * Banner ad listener for the start screen. It hides bottomSpaceText once loading ends, the same
 * way for a load and a failure, and makes no base AdListener calls.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import create.photocollage.gamiphotoeditor.activities.Startactivity;

public class StartBannerAdListener extends AdListener
{
    public final Startactivity activity;

    public StartBannerAdListener(Startactivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error)
    {
        activity.bottomSpaceText.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded()
    {
        activity.bottomSpaceText.setVisibility(View.GONE);
    }
}
