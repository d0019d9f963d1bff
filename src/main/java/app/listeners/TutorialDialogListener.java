/*
 * Builds and shows a full-screen dialog that previews the activity's current bitmap. The dialog is
 * stored in the activity's rateDialog field, which the close button's DialogCloseListener reads to
 * dismiss it.
 */
package app.listeners;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.SaveAndShareActivity;

/**
 * Listener to show tutorial dialog
 */
public final class TutorialDialogListener implements View.OnClickListener {
    public final SaveAndShareActivity activity;

    public TutorialDialogListener(SaveAndShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SaveAndShareActivity saveAndShareActivity = this.activity;
        // A new dialog is made on every click and replaces the field's previous value.
        saveAndShareActivity.rateDialog = new Dialog(this.activity, R.style.CustomDialogTheme);
        // Cancelable, so back also closes it.
        saveAndShareActivity.rateDialog.setCancelable(true);
        this.activity.rateDialog.setContentView(R.layout.tutorial_dialog);
        ImageView imageView = (ImageView) this.activity.rateDialog.findViewById(R.id.Image_dial);
        com.bumptech.glide.Glide.with(this.activity).load(this.activity.previewBitmap).into(imageView);
        RelativeLayout relativeLayout = (RelativeLayout) this.activity.rateDialog.findViewById(R.id.ok_bbtn);
        LinearLayout linearLayout = (LinearLayout) this.activity.rateDialog.findViewById(R.id.image_rel);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Content and window are both sized to the display's width and height in pixels, so the
        // dialog fills the screen, e.g. 1080 by 2340 on such a display.
        linearLayout.getLayoutParams().width = displayMetrics.widthPixels;
        linearLayout.getLayoutParams().height = displayMetrics.heightPixels;
        // The close button dismisses whatever dialog the field holds at the time of the click.
        relativeLayout.setOnClickListener(new DialogCloseListener(saveAndShareActivity));
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.activity.rateDialog.getWindow().getAttributes().width = displayMetrics.widthPixels;
        this.activity.rateDialog.getWindow().getAttributes().height = displayMetrics.heightPixels;
        this.activity.rateDialog.show();
    }
}
