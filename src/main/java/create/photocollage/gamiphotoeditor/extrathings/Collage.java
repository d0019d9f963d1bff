/*
 * Application subclass that stores itself and its application context in static fields for global
 * access, starts the Mobile Ads SDK and an AppOpenManager when the process starts, and on API 24
 * and later relaxes a StrictMode rule.
 */
package create.photocollage.gamiphotoeditor.extrathings;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import com.google.android.gms.ads.MobileAds;

import create.photocollage.gamiphotoeditor.utils.AppOpenManager;

import app.settings.InitializationListener;

public class Collage extends Application {
    public static Context context;
    public static Collage instance;

    // Set while an interstitial is on screen.
    public Boolean adShowing = false;
    public Boolean interstitialShown = false;

    /*OPEN APP*/

    public static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        context=getApplicationContext();
        instance = this;

        MobileAds.initialize(this, InitializationListener.instance);
        appOpenManager = new AppOpenManager(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
                StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
