/*
 * Result screen opened with the path of a saved image: decodes it into a preview, wires the back,
 * share and home buttons and the preview tap to their listeners, starts loading an interstitial
 * and a native ad, and offers the rating dialog on every visit while the stored flag stays on. The
 * listeners receive this activity and can read its public fields, such as previewBitmap and
 * interstitialAd.
 */
package create.photocollage.gamiphotoeditor.activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;


import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.base.BaseActivity;

import app.listeners.BackPressListener;
import app.listeners.DialogDismissListener;
import app.listeners.RatingClickListener;
import app.listeners.SaveAndShareAdListener;
import app.listeners.SaveShareExitListener;
import app.listeners.ShareImageListener;
import app.listeners.TutorialDialogListener;

/**
 * Shown after a save (extra "path"): preview, share, home and the rating prompt.
 */
public class SaveAndShareActivity extends BaseActivity {
    public Dialog rateDialog;
    public Bitmap previewBitmap;
    public SharedPreferences ratingPrefs;
    public View saveSpaceText;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_and_share);
        // decodeFile returns null when the path is missing or not a decodable image, and the
        // preview then shows nothing.
        previewBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
        ImageView preview = findViewById(R.id.img_preview);
        preview.setImageBitmap(previewBitmap);
        preview.setOnClickListener(new TutorialDialogListener(this));
        saveSpaceText = findViewById(R.id.save_space_text);
        findViewById(R.id.img_back).setOnClickListener(new BackPressListener(this));
        findViewById(R.id.btn_share).setOnClickListener(new ShareImageListener(this));
        findViewById(R.id.btn_home).setOnClickListener(new SaveShareExitListener(this));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter_id));
        // No listener is set on this ad here; it is only loaded and kept in the field.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        new AdLoader.Builder(this, getResources().getString(R.string.admob_native_id))
                .withAdListener(new SaveAndShareAdListener(this)).build().loadAd(new AdRequest.Builder().build());
        // Same file and key as the home screen's rate button, so rating once stops both prompts.
        ratingPrefs = getSharedPreferences("rating", MODE_PRIVATE);
        // Defaults to true, so the dialog appears until something stores false under ratePref.
        if (ratingPrefs.getBoolean("ratePref", true)) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The transparent window background lets the dialog layout's own shape show without
            // the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_rateus);
            RatingBar ratingBar = dialog.findViewById(R.id.ratingbar);
            dialog.findViewById(R.id.txt_notnow).setOnClickListener(new DialogDismissListener(this, dialog));
            // Submit gets the dialog and the bar, so it can read the chosen rating and close the
            // prompt; not now gets only the dialog.
            dialog.findViewById(R.id.txt_submit).setOnClickListener(new RatingClickListener(this, dialog, ratingBar));
            dialog.show();
        }
    }
}
