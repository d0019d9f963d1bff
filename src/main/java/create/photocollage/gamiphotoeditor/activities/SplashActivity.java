/*
 * Shows the splash layout, starts the Mobile Ads SDK and begins loading one interstitial whose
 * SplashAdListener gets this activity, so the listener decides what follows the load.
 * hasStoragePermissions is a separate check that any caller can use.
 */
package create.photocollage.gamiphotoeditor.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.base.BaseActivity;

import app.listeners.AdInitListener;
import app.listeners.SplashAdListener;
import app.util.AppPermissionUtils;

/**
 * Launcher: waits for its interstitial; SplashAdListener moves on when it loads or fails.
 */
public class SplashActivity extends BaseActivity {
    public static int state;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MobileAds.initialize(this, AdInitListener.INSTANCE);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter_id));
        interstitialAd.setAdListener(new SplashAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * True only when every permission in AppPermissionUtils.STORAGE is granted. It stops at the
     * first one that is not granted, and an empty list gives true.
     */
    public boolean hasStoragePermissions() {
        for (String permission : AppPermissionUtils.STORAGE) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
