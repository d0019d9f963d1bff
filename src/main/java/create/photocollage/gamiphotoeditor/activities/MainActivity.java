/*
 * Home screen: builds the menu, starts loading the interstitial and native ads, and requests the
 * frame list over the network on creation, then turns the pickers' results into the matching
 * editor launch. One MainMenuClickListener serves all six menu buttons, and the ad and Volley
 * listeners receive this activity and work on its public fields. onActivityResult is the single
 * hand-off point, choosing the editor by request code and ignoring anything not confirmed.
 */
package create.photocollage.gamiphotoeditor.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.extrathings.Collage;

import common.image.helper.ui.utils.ImageUtils;

import app.frame.list.FrameListConfig;
import app.listeners.FrameListErrorListener;
import app.listeners.MainAdListener;
import app.listeners.MainBannerAdListener;
import app.listeners.MainMenuClickListener;
import app.listeners.FrameListResponseListener;

/**
 * Home screen: MainMenuClickListener routes its six buttons; the pickers' results come back here
 * and are handed on to the editors.
 */
public class MainActivity extends AppCompatActivity {
    // Holds the settings fragment; hidden until the settings button shows it.
    public static FrameLayout settingsFrame;
    public PhotoSelector photoSelector;
    public View spaceImage;
    public View bottomSpaceText;
    public SharedPreferences preferences;
    public Fragment fragment;
    public InterstitialAd interstitialAd;

    // A photo list on the home screen that MainActivityRefreshRunnable reloads.
    public interface PhotoSelector {
        void refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Static and public, so it is reachable without this instance; it is replaced each time
        // the screen is created.
        settingsFrame = findViewById(R.id.setting_frameLayout);
        spaceImage = findViewById(R.id.space_image);
        bottomSpaceText = findViewById(R.id.bottom_space_text);
        // The same listener instance is set on every id in the array, so a new menu button only
        // needs its id added here.
        MainMenuClickListener menuListener = new MainMenuClickListener(this);
        int[] buttons = {R.id.myCretion, R.id.btnCollage, R.id.btnEdit, R.id.frame_lay, R.id.rateus, R.id.settings};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(menuListener);
        }
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter_id));
        interstitialAd.setAdListener(new MainAdListener(this));
        // Loading starts at creation so an ad may be ready by the time showInterstitial is called;
        // MainAdListener gets this activity.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        new AdLoader.Builder(this, getResources().getString(R.string.admob_native_id))
                .withAdListener(new MainBannerAdListener(this)).build().loadAd(new AdRequest.Builder().build());
        // The frame tabs read the list body that FrameListResponseListener stores in listUrl.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, FrameListConfig.listUrl,
                new FrameListResponseListener(this), FrameListErrorListener.INSTANCE));
    }

    public boolean isNetworkConnected() {
        return ImageUtils.isNetworkAvailable(this);
    }

    public void showInterstitial() {
        // Nothing happens while the ad is still loading or after it failed; the adShowing flag on
        // Collage.instance is set only when show() was actually called.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            Collage.instance.adShowing = Boolean.TRUE;
        }
    }

    // Back pops the settings fragment; the frame that held it is hidden too, as the close row does.
    @Override
    public void onBackPressed() {
        settingsFrame.setVisibility(View.GONE);
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks start nothing, so the switch below only reads data for
        // confirmed results.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Intent intent;
        // The request code picks the editor: 233 passes one string under SELECTED_PHOTOS to the
        // single-photo editor, 1001 passes the path list under KEY_DATA_RESULT to the collage
        // screen, 300 passes only the boolean "main"; any other code returns without starting
        // anything.
        switch (requestCode) {
            case 233:
                intent = new Intent(this, EditImageActivity.class);
                intent.putExtra("SELECTED_PHOTOS", data.getStringExtra("SELECTED_PHOTOS"));
                break;
            case 1001:
                intent = new Intent(this, PuzzleViewActivity.class);
                intent.putStringArrayListExtra("KEY_DATA_RESULT", data.getStringArrayListExtra("KEY_DATA_RESULT"));
                break;
            case 300:
                // The chosen frame travels in PuzzleLayoutFactory.stickerBitmap.
                intent = new Intent(this, FrameEditActivity.class);
                intent.putExtra("main", true);
                break;
            default:
                return;
        }
        startActivity(intent);
    }
}
