package app.listeners;

import android.view.View;

import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

public final class EditDialogDismissListener implements View.OnClickListener
{
    public final androidx.appcompat.app.AlertDialog dialog;

    @Override
    public final void onClick(View view)
    {
        androidx.appcompat.app.AlertDialog shownDialog = dialog;
        EditImageActivity current = EditImageActivity.instance;
        // A null or already closed dialog is left alone, so repeated clicks do nothing.
        if (shownDialog != null && shownDialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public EditDialogDismissListener(androidx.appcompat.app.AlertDialog dialog)
    {
        this.dialog = dialog;
    }
}
