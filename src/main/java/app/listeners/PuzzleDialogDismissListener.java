/*
 * Click handler that closes the given dialog only when it is non-null and still showing; the
 * puzzle save dialog uses it for its cancel button.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class PuzzleDialogDismissListener implements View.OnClickListener
{
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view)
    {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public PuzzleDialogDismissListener(AlertDialog dialog)
    {
        this.dialog = dialog;
    }
}
