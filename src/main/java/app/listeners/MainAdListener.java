/*
 * Ad listener for the main screen: once an ad loads, it hides the spaceImage view. A failed load
 * only runs the base behaviour and leaves spaceImage as it is.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import create.photocollage.gamiphotoeditor.activities.MainActivity;

public class MainAdListener extends AdListener
{
    public final MainActivity activity;

    @Override
    public void onAdFailedToLoad(LoadAdError error)
    {
        super.onAdFailedToLoad(error);
    }

    @Override
    public void onAdLoaded()
    {
        super.onAdLoaded();
        activity.spaceImage.setVisibility(View.GONE);
    }

    public MainAdListener(MainActivity activity)
    {
        this.activity = activity;
    }
}
