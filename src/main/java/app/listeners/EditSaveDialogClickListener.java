package app.listeners;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.EditImageActivity;
import create.photocollage.gamiphotoeditor.photoeditor.PhotoEditorView;
import app.util.AppPermissionUtils;

/**
 * Save button handler for the image editor. It starts the save task and shows a confirmation
 * dialog that may hold a native ad.
 */
public final class EditSaveDialogClickListener implements View.OnClickListener
{
    public final EditImageActivity activity;

    @Override
    public final void onClick(View view)
    {
        EditImageActivity editActivity = activity;
        // Nothing happens unless this check on the activity passes.
        if (AppPermissionUtils.checkStoragePermission(editActivity))
        {
            PhotoEditorView editorView = editActivity.photoEditorView;
            // The editor view is marked as saving and redrawn before the background save task
            // starts.
            editorView.saving = true;
            editorView.invalidate();
            editActivity.new SaveImageTask().execute(new Void[0]);
            android.view.LayoutInflater inflater = editActivity.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.save_diloge, null);
            TextView okayButton = (TextView)dialogView.findViewById(R.id.btn_okay);
            TextView cancelButton = (TextView)dialogView.findViewById(R.id.btn_cancel);
            FrameLayout nativeAdLayout = (FrameLayout)dialogView.findViewById(R.id.native_ad);
            CardView adCardView = (CardView)dialogView.findViewById(R.id.card_view);
            // The card is stored on the activity even when no ad is loaded, but it is made visible
            // only when one is.
            editActivity.adCardView = adCardView;
            try
            {
                if (editActivity.adLoaded)
                {
                    adCardView.setVisibility(0);
                    UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView)editActivity.getLayoutInflater().inflate(R.layout.new_native_black, null);
                    editActivity.populateNativeAdView(editActivity.nativeAd, nativeAdView);
                    // Old children are cleared so the container holds one ad view at most.
                    nativeAdLayout.removeAllViews();
                    nativeAdLayout.addView(nativeAdView);
                }
            }
            catch (Exception e)
            {
                // The dialog is still shown when the native ad cannot be attached.
            }
            c.b.c.f_2.a builder = new c.b.c.f_2.a(editActivity);
            AlertController.b_2 params = builder.a;
            params.o = dialogView;
            params.k = true;
            c.b.c.f_2 dialog = builder.a();
            android.view.Window window = dialog.getWindow();
            // Color 0 is fully transparent, so only the inflated layout's own background shows.
            ColorDrawable background = new ColorDrawable(0);
            window.setBackgroundDrawable(background);
            dialog.show();
            okayButton.setOnClickListener(new EditImageSaveClickListener(editActivity, dialog));
            // Cancel only dismisses the dialog, and does nothing if it is already closed.
            cancelButton.setOnClickListener(new EditDialogDismissListener(dialog));
        }
    }

    public EditSaveDialogClickListener(EditImageActivity activity)
    {
        this.activity = activity;
    }
}
