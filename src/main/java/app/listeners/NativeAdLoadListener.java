/*
 * Keeps the most recently loaded native ad on the edit screen and sets the activity's isAdLoaded
 * flag.
 */
package app.listeners;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

public class NativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

   public final EditImageActivity activity;

   public NativeAdLoadListener(EditImageActivity editImageActivity) {
      this.activity = editImageActivity;
   }

   @Override
   public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
      // The previous ad is destroyed before it is replaced, so the activity holds only one native
      // ad at a time.
      if (activity.nativeAd != null) {
         activity.nativeAd.destroy();
      }
      activity.nativeAd = unifiedNativeAd;
      activity.isAdLoaded = true;
   }
}
