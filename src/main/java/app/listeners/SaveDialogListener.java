/*
 * Opens the frame editor's save dialog, but only when the selected image view shows a bitmap. It
 * inflates the dialog layout, fills in a native ad when one has been shown, and makes the window
 * background transparent. It then wires the okay button to a save listener and cancel to a dismiss
 * listener, both holding the created dialog.
 */
package app.listeners;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.FrameEditActivity;
import common.image.helper.ui.utils.ImageUtils;

public final class SaveDialogListener implements View.OnClickListener {
    public final FrameEditActivity activity;

    public SaveDialogListener(FrameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BitmapDrawable bitmapDrawable;
        Drawable drawable = this.activity.selectedImageView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            bitmapDrawable = (BitmapDrawable) drawable;
        } else {
            bitmapDrawable = null;
        }
        // A drawable that is not a BitmapDrawable, or one without a bitmap, counts as no image and
        // ends with a toast.
        if ((bitmapDrawable == null || bitmapDrawable.getBitmap() == null) ? true : false) {
            ImageUtils.showToast(this.activity, "Please select image");
            return;
        }
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.save_diloge, null);
        TextView okayButton = (TextView) inflate.findViewById(R.id.btn_okay);
        TextView cancelButton = (TextView) inflate.findViewById(R.id.btn_cancel);
        FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.native_ad);
        // The card is stored on the activity, replacing any card from an earlier dialog.
        this.activity.cardView = (CardView) inflate.findViewById(R.id.card_view);
        // Any exception while filling the ad is caught, so the dialog still appears, just without
        // the ad.
        try {
            if (this.activity.adShown) {
                this.activity.cardView.setVisibility(View.VISIBLE);
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.new_native_black, null);
                FrameEditActivity.populateNativeAd(this.activity.nativeAd, unifiedNativeAdView);
                frameLayout.removeAllViews();
                frameLayout.addView(unifiedNativeAdView);
            }
        } catch (Exception e) {
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setView(inflate);
        builder.setCancelable(true);
        AlertDialog alertDialog = builder.create();
        // A fully transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.show();
        okayButton.setOnClickListener(new FrameSaveClickListener(this.activity, alertDialog));
        cancelButton.setOnClickListener(new AlertDialogDismissListener(alertDialog));
    }
}
