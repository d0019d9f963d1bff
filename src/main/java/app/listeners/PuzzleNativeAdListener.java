/*
 * Receives a loaded native ad for the puzzle editor. The ad the activity already holds, if any, is
 * destroyed before the new one replaces it. The new ad is bound to a newly inflated ad layout
 * through the frame editor's static populate helper, and adLoaded is set on the activity.
 */
package app.listeners;

import android.app.Activity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.FrameEditActivity;
import create.photocollage.gamiphotoeditor.activities.PuzzleViewActivity;

public final class PuzzleNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final PuzzleViewActivity activity;
    public final Activity context;

    public PuzzleNativeAdListener(final PuzzleViewActivity activity, final Activity context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(final UnifiedNativeAd unifiedNativeAd) {
        // The old ad is released here, before its reference on the activity is overwritten.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = unifiedNativeAd;
        final UnifiedNativeAdView adView = (UnifiedNativeAdView) context.getLayoutInflater().inflate(R.layout.new_native, null);
        FrameEditActivity.populateNativeAd(unifiedNativeAd, adView);
        activity.adLoaded = true;
    }
}
