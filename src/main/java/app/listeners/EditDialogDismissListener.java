/*
 * Click handler that dismisses the given dialog only when it is non-null and still showing; the
 * editor's save dialog uses it for its cancel button.
 */
package app.listeners;

import android.view.View;

public final class EditDialogDismissListener implements View.OnClickListener
{
    public final androidx.appcompat.app.AlertDialog dialog;

    @Override
    public final void onClick(View view)
    {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public EditDialogDismissListener(androidx.appcompat.app.AlertDialog dialog)
    {
        this.dialog = dialog;
    }
}
