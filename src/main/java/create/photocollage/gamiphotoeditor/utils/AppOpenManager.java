package create.photocollage.gamiphotoeditor.utils;

import create.photocollage.gamiphotoeditor.extrathings.Collage;

/**
 * Holds the app-open ad of the application and whether one is on screen.
 */
public class AppOpenManager {
    // Static so that every screen sees the same state (read and set by AppOpenAdCallback).
    public static boolean isShowingAd = false;
    public final Collage application;
    // The ad on hand; cleared by AppOpenAdCallback once it has been shown.
    public Object appOpenAd;

    public AppOpenManager(Collage application) {
        this.application = application;
    }

    // The app names no app-open ad unit (only the interstitial and native ids), so there is no
    // ad to request; appOpenAd stays null.
    public void fetchAd() {
    }
}
