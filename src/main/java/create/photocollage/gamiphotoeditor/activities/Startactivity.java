/*
 * Builds the start screen, wires the start button to StartToMainClickListener and preloads an
 * interstitial with no listener of its own. Two native-ad loads then run with the same unit id,
 * each reporting to its own listener. Back does not leave the screen directly: it shows a blocking
 * progress dialog and loads a fresh interstitial whose listener carries on from there.
 */
package create.photocollage.gamiphotoeditor.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;


import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.base.BaseActivity;

import app.listeners.StartAdListener;
import app.listeners.StartBannerAdListener;
import app.listeners.StartInterstitialAdListener;
import app.listeners.StartToMainClickListener;

/**
 * Start screen: its button opens the home screen; back waits for the exit interstitial, then
 * StartInterstitialAdListener opens the house-ads exit screen.
 */
public class Startactivity extends BaseActivity {
    public View spaceImage;
    public View bottomSpaceText;
    public InterstitialAd interstitialAd;
    public Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        spaceImage = findViewById(R.id.space_image);
        bottomSpaceText = findViewById(R.id.bottom_space_text);
        findViewById(R.id.btn_start).setOnClickListener(new StartToMainClickListener(this));
        // Shown by StartToMainClickListener once loaded.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        String nativeId = getResources().getString(R.string.admob_native_id);
        new AdLoader.Builder(this, nativeId).withAdListener(new StartAdListener(this)).build().loadAd(new AdRequest.Builder().build());
        // A second, independent request on the same id; each AdLoader reports only to the listener
        // it was built with.
        new AdLoader.Builder(this, nativeId).withAdListener(new StartBannerAdListener(this)).build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        // setCancelable(false) means back and outside touches do not close it, so it stays until
        // code calls dismiss; the public field is where that code can reach it.
        loadingDialog = dialog;
        loadingDialog.show();
        // Replaces the interstitial loaded in onCreate in this field, and super.onBackPressed is
        // never called, so back alone never finishes this screen.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter_id));
        interstitialAd.setAdListener(new StartInterstitialAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
