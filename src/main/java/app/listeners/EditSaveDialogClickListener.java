/*
 * Handles the editor's save button. When checkStoragePermission returns true, it flags the editor
 * view as saving and builds a dialog from the save_diloge layout. If an ad has loaded, it fills
 * the dialog's card with the activity's native ad, then shows the dialog on a transparent window.
 * The OK button hands the dialog to EditImageSaveClickListener, and cancel only dismisses it.
 * EditSaveDismissListener runs on every dismissal.
 */
package app.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.EditImageActivity;
import create.photocollage.gamiphotoeditor.photoeditor.PhotoEditorView;
import app.util.AppPermissionUtils;

/**
 * Save button handler for the image editor. It shows a confirmation dialog that may hold a
 * native ad; its OK button starts the save task.
 */
public final class EditSaveDialogClickListener implements View.OnClickListener
{
    public final EditImageActivity activity;

    @Override
    public final void onClick(View view)
    {
        EditImageActivity editActivity = activity;
        // Everything below depends on this returning true; on false, no saving flag is set and no
        // dialog appears.
        if (AppPermissionUtils.checkStoragePermission(editActivity))
        {
            PhotoEditorView editorView = editActivity.photoEditorView;
            // The editor view is marked as saving and redrawn before the dialog opens.
            editorView.saving = true;
            editorView.invalidate();
            android.view.LayoutInflater inflater = editActivity.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.save_diloge, null);
            TextView okayButton = (TextView)dialogView.findViewById(R.id.btn_okay);
            TextView cancelButton = (TextView)dialogView.findViewById(R.id.btn_cancel);
            FrameLayout nativeAdLayout = (FrameLayout)dialogView.findViewById(R.id.native_ad);
            CardView adCardView = (CardView)dialogView.findViewById(R.id.card_view);
            // The card is stored on the activity before the ad check, so this field points at the
            // current dialog's card even when no ad is shown; each click overwrites it.
            editActivity.nativeAdCard = adCardView;
            try
            {
                // The card is made visible only when an ad has loaded; otherwise it keeps the
                // visibility the layout gives it.
                if (editActivity.isAdLoaded)
                {
                    adCardView.setVisibility(View.VISIBLE);
                    UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView)editActivity.getLayoutInflater().inflate(R.layout.new_native_black, null);
                    editActivity.populateNativeAdView(editActivity.nativeAd, nativeAdView);
                    // Clearing the container first leaves exactly one ad view in it.
                    nativeAdLayout.removeAllViews();
                    nativeAdLayout.addView(nativeAdView);
                }
            }
            catch (Exception e)
            {
                // The dialog is still shown when the native ad cannot be attached.
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(editActivity);
            builder.setView(dialogView);
            builder.setCancelable(true);
            AlertDialog dialog = builder.create();
            android.view.Window window = dialog.getWindow();
            // A transparent window lets only the inflated layout's own background show.
            ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(background);
            dialog.show();
            // The dismiss listener is attached after show(). It fires for the cancel button and
            // also for back or an outside tap, which setCancelable(true) allows.
            dialog.setOnDismissListener(new EditSaveDismissListener(editActivity));
            // Both button listeners receive this same dialog instance.
            okayButton.setOnClickListener(new EditImageSaveClickListener(editActivity, dialog));
            cancelButton.setOnClickListener(new EditDialogDismissListener(dialog));
        }
    }

    public EditSaveDialogClickListener(EditImageActivity activity)
    {
        this.activity = activity;
    }
}
