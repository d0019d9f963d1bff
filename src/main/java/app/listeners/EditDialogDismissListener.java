package app.listeners;

import android.view.View;

import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

public final class EditDialogDismissListener implements View.OnClickListener
{
    public final c.b.c.f_2 dialog;

    @Override
    public final void onClick(View view)
    {
        c.b.c.f_2 shownDialog = dialog;
        EditImageActivity current = EditImageActivity.instance;
        // A null or already closed dialog is left alone, so repeated clicks do nothing.
        if (shownDialog != null && shownDialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public EditDialogDismissListener(c.b.c.f_2 dialog)
    {
        this.dialog = dialog;
    }
}
