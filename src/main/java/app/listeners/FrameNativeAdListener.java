/*
 * Receives a loaded native ad for the frame editor. Any ad the activity already holds is
 * destroyed, the new ad is stored on the activity and bound to a freshly inflated ad view, and the
 * activity's adShown flag is set.
 */
package app.listeners;

import android.app.Activity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.FrameEditActivity;

public final class FrameNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final FrameEditActivity frameActivity;
    public final Activity activity;

    public FrameNativeAdListener(final FrameEditActivity frameActivity, final Activity activity) {
        this.frameActivity = frameActivity;
        this.activity = activity;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(final UnifiedNativeAd unifiedNativeAd) {
        if (frameActivity.nativeAd != null) {
            frameActivity.nativeAd.destroy();
        }
        frameActivity.nativeAd = unifiedNativeAd;
        // The view is inflated with no parent and is filled in here but not attached to any layout
        // in this method.
        final UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.new_native, null);
        FrameEditActivity.populateNativeAd(unifiedNativeAd, adView);
        frameActivity.adShown = true;
    }
}
