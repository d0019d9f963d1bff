package app.editor.ads.house;

import android.view.View;

import create.photocollage.gamiphotoeditor.customad.HouseAdsActivity;

public class BackClickListener implements View.OnClickListener {
    public final HouseAdsActivity activity;

    public BackClickListener(HouseAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The back arrow opens the same exit dialog as the back key.
        activity.onBackPressed();
    }
}
