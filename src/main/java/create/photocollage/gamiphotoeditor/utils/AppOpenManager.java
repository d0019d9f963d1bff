package create.photocollage.gamiphotoeditor.utils;

import create.photocollage.gamiphotoeditor.extrathings.Collage;

/**
 * Holds the app-open ad of the application and whether one is on screen.
 */
public class AppOpenManager {
    // Static so that every screen sees the same state (read and set by AppOpenAdCallback).
    public static boolean isShowingAd = false;
    public final Collage application;
    // The ad on hand; null until one is served (the ads stand-in serves none).
    public Object appOpenAd;

    public AppOpenManager(Collage application) {
        this.application = application;
    }

    // Asks for the next ad only while none is on hand or on screen.
    public void fetchAd() {
        if (appOpenAd != null || isShowingAd) {
            return;
        }
    }
}
