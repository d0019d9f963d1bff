/*
 * Ad listener for the frame editor whose constructor ignores the activity it is given; a failed
 * load only runs the base AdListener behaviour.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import create.photocollage.gamiphotoeditor.activities.FrameEditActivity;

public class FrameEditAdListener extends AdListener
{
    public FrameEditAdListener(FrameEditActivity activity) {}

    @Override
    public void onAdFailedToLoad(LoadAdError error)
    {
        super.onAdFailedToLoad(error);
    }
}
