/*
 * Save handler for the image editor's dialog. A click starts the activity's save task and then
 * closes the dialog.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

public final class EditImageSaveClickListener implements View.OnClickListener {
    public final EditImageActivity activity;
    public final AlertDialog dialog;

    public EditImageSaveClickListener(final EditImageActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        // The task starts before the dialog closes. The dismiss is skipped when no dialog was
        // passed or it is already hidden.
        activity.new SaveImageTask().execute();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
