/*
 * Handles the puzzle screen's save button. When checkStoragePermission returns true, it inflates
 * the save_diloge layout. If an ad has loaded, it fills the layout's card with the activity's
 * native ad, then shows a cancelable dialog on a transparent window. OK goes to
 * PuzzleSaveImageClickListener with the dialog, and cancel goes to PuzzleDialogDismissListener.
 * Unlike the editor's save handler, it sets no dismiss listener and flags no view as saving.
 */
package app.listeners;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.FrameEditActivity;
import create.photocollage.gamiphotoeditor.activities.PuzzleViewActivity;
import app.util.AppPermissionUtils;

public final class PuzzleSaveDialogClickListener implements android.view.View.OnClickListener
{
    public final PuzzleViewActivity activity;

    @Override
    public final void onClick(View view)
    {
        PuzzleViewActivity puzzleActivity = activity;
        if (AppPermissionUtils.checkStoragePermission(puzzleActivity)) {
            android.view.LayoutInflater inflater = puzzleActivity.getLayoutInflater();
            View v = inflater.inflate(R.layout.save_diloge, null);
            TextView okayButton = (TextView)v.findViewById(R.id.btn_okay);
            TextView cancelButton = (TextView)v.findViewById(R.id.btn_cancel);
            FrameLayout nativeAdLayout = (FrameLayout)v.findViewById(R.id.native_ad);
            CardView adCardView = (CardView)v.findViewById(R.id.card_view);
            // The card reference is stored on the activity before the ad check, so it is replaced
            // on every click even when no ad is shown.
            puzzleActivity.adCardView = adCardView;
            try
            {
                if (puzzleActivity.adLoaded)
                {
                    adCardView.setVisibility(View.VISIBLE);
                    UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView)puzzleActivity.getLayoutInflater().inflate(R.layout.new_native_black, null);
                    // The ad is filled through FrameEditActivity's static helper with this
                    // activity's nativeAd; any exception from inflating or filling it is caught
                    // below and the dialog still opens.
                    FrameEditActivity.populateNativeAd(puzzleActivity.nativeAd, nativeAdView);
                    nativeAdLayout.removeAllViews();
                    nativeAdLayout.addView(nativeAdView);
                }
            }
            catch (Exception e)
            {
                // The dialog is still shown when the native ad cannot be attached.
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(puzzleActivity);
            builder.setView(v);
            builder.setCancelable(true);
            AlertDialog dialog = builder.create();
            android.view.Window window = dialog.getWindow();
            // Colour 0 is transparent, so only the layout's own background shows behind the dialog
            // content.
            ColorDrawable colorDrawable = new ColorDrawable(0);
            window.setBackgroundDrawable(colorDrawable);
            dialog.show();
            okayButton.setOnClickListener(new PuzzleSaveImageClickListener(puzzleActivity, dialog));
            cancelButton.setOnClickListener(new PuzzleDialogDismissListener(dialog));
        }
    }

    public PuzzleSaveDialogClickListener(PuzzleViewActivity puzzleViewActivity)
    {
        this.activity = puzzleViewActivity;
    }
}
