/*
 * Attached to the save dialog so that every way of closing it ends with photoEditorView.saving set
 * to false. The dialog argument itself is never read.
 */
package app.listeners;

import android.content.DialogInterface;

import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

/**
 * Clears the editor view's saving flag once the save dialog closes (OK, cancel or back): the saved
 * file is the photo itself, so the view needs the flag only while the dialog is open.
 */
public final class EditSaveDismissListener implements DialogInterface.OnDismissListener {
    public final EditImageActivity activity;

    public EditSaveDismissListener(final EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        // Runs on every dismissal, whichever button or key closed the dialog.
        activity.photoEditorView.saving = false;
    }
}
