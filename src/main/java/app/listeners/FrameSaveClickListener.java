/*
 * Save handler for the frame editor's dialog. It puts the editor view into its saving state,
 * redraws it and turns on its drawing cache, starts the save task, then closes the dialog if it is
 * showing.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import create.photocollage.gamiphotoeditor.activities.FrameEditActivity;

public final class FrameSaveClickListener implements View.OnClickListener {
    public final FrameEditActivity activity;
    public final AlertDialog dialog;

    public FrameSaveClickListener(final FrameEditActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        // The view is prepared before execute() is called, so the saving flag and drawing cache
        // are already set when the task is started.
        activity.photoEditorView.saving = true;
        activity.photoEditorView.invalidate();
        activity.photoEditorView.setDrawingCacheEnabled(true);

        activity.new SaveImageTask().execute();

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
