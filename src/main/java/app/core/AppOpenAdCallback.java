/*
 * Reacts to an app-open ad's full-screen events by updating AppOpenManager: the static isShowingAd
 * flag marks when an ad is on screen, and dismissal clears the held ad and fetches another.
 */
package app.core;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import create.photocollage.gamiphotoeditor.utils.AppOpenManager;

public class AppOpenAdCallback extends FullScreenContentCallback {
   public final AppOpenManager manager;

   public AppOpenAdCallback(AppOpenManager manager) {
      this.manager = manager;
   }

   @Override
   public void onAdDismissedFullScreenContent() {
      manager.appOpenAd = null;
      AppOpenManager.isShowingAd = false;
      manager.fetchAd();
   }

   @Override
   public void onAdShowedFullScreenContent() {
      AppOpenManager.isShowingAd = true;
   }

   /**
    * A failure to show leaves appOpenAd and isShowingAd unchanged and starts no new fetch.
    */
   @Override
   public void onAdFailedToShowFullScreenContent(AdError error) {
   }
}
