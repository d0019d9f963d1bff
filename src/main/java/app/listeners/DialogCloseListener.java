/*
 * Closes the save-and-share activity's rate dialog on click. It acts only when the activity is not
 * finishing and the dialog exists and is showing.
 */
package app.listeners;

import android.view.View;

import create.photocollage.gamiphotoeditor.activities.SaveAndShareActivity;

/**
 * Listener to close dialog
 */
public final class DialogCloseListener implements View.OnClickListener {
    public final SaveAndShareActivity activity;

    public DialogCloseListener(SaveAndShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            // A null dialog, a hidden one, or a finishing activity makes the click do nothing.
            if (!this.activity.isFinishing() && this.activity.rateDialog != null && this.activity.rateDialog.isShowing()) {
                this.activity.rateDialog.dismiss();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
