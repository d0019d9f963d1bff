package app.listeners;

import com.google.android.gms.ads.AdListener;

import create.photocollage.gamiphotoeditor.activities.SaveAndShareActivity;

/**
 * The placeholder text is hidden whether the ad loads or fails, so it never remains after an
 * attempt.
 */
public class SaveAndShareAdListener extends AdListener
{
    public final SaveAndShareActivity activity;

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        activity.saveSpaceText.setVisibility(8);
    }

    @Override
    public void onAdLoaded()
    {
        super.onAdLoaded();
        activity.saveSpaceText.setVisibility(8);
    }

    public SaveAndShareAdListener(SaveAndShareActivity activity)
    {
        this.activity = activity;
    }
}
