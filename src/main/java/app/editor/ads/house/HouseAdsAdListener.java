/*
 * An AdListener tied to one HouseAdsActivity; the activity is set once in the constructor and held
 * in a final field.
 */
package app.editor.ads.house;

import com.google.android.gms.ads.AdListener;

import create.photocollage.gamiphotoeditor.customad.HouseAdsActivity;

/**
 * Listens to the exit screen's native ad request; the ad itself arrives through NativeAdListener.
 */
public class HouseAdsAdListener extends AdListener {
    public final HouseAdsActivity activity;

    public HouseAdsAdListener(HouseAdsActivity activity) {
        this.activity = activity;
    }
}
