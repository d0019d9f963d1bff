/*
 * Click handler on the start screen that opens MainActivity and then shows the interstitial if one
 * has loaded, marking the shared adShowing flag. The start activity is not finished, so it stays
 * in the back stack.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import create.photocollage.gamiphotoeditor.activities.MainActivity;
import create.photocollage.gamiphotoeditor.activities.Startactivity;
import create.photocollage.gamiphotoeditor.extrathings.Collage;

public class StartToMainClickListener implements View.OnClickListener
{
    public final Startactivity activity;

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Any exception from the ad calls is caught and ignored; MainActivity has already been
        // started by then.
        try
        {
            if (activity.interstitialAd.isLoaded())
            {
                InterstitialAd interstitialAd = activity.interstitialAd;
                if (interstitialAd != null)
                {
                    interstitialAd.show();
                    Collage.instance.adShowing = Boolean.TRUE;
                }
            }
            return;
        }
        catch (Exception e) {}
    }

    public StartToMainClickListener(Startactivity activity)
    {
        this.activity = activity;
    }
}
