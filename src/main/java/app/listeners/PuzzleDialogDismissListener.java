package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import create.photocollage.gamiphotoeditor.activities.PuzzleViewActivity;

public final class PuzzleDialogDismissListener implements View.OnClickListener
{
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view)
    {
        AlertDialog shownDialog = dialog;
        PuzzleViewActivity current = PuzzleViewActivity.instance;
        // A null or already closed dialog is left alone, so repeated clicks do nothing.
        if (shownDialog != null && shownDialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public PuzzleDialogDismissListener(AlertDialog dialog)
    {
        this.dialog = dialog;
    }
}
