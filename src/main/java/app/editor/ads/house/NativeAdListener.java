/*
 * Callback for native ad loads that writes straight into HouseAdsActivity's public nativeAd and
 * adLoaded fields, so it shares that state with the code that reads them.
 */
package app.editor.ads.house;

import android.app.Activity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import create.photocollage.gamiphotoeditor.customad.HouseAdsActivity;

/**
 * Keeps the newest native ad for the exit dialog.
 */
public class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final HouseAdsActivity houseAdsActivity;
    public final Activity activity;

    public NativeAdListener(HouseAdsActivity houseAdsActivity, Activity activity) {
        this.houseAdsActivity = houseAdsActivity;
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The previous ad is destroyed before it is replaced, so only one loaded ad is held at a
        // time. On the first load there is nothing to destroy.
        if (houseAdsActivity.nativeAd != null) {
            houseAdsActivity.nativeAd.destroy();
        }
        houseAdsActivity.nativeAd = unifiedNativeAd;
        // Read by the exit dialog: only then does it show the ad card.
        houseAdsActivity.adLoaded = true;
    }
}
