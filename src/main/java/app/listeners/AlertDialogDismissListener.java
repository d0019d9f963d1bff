/*
 * Click handler that closes the dialog it was built with. It reads the dialog into a local once,
 * then dismisses it only when it is present and still showing.
 */
package app.listeners;

import android.view.View;

public final class AlertDialogDismissListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public AlertDialogDismissListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Reading the field once means the null check and the dismiss act on the same reference.
        androidx.appcompat.app.AlertDialog alertDialog = this.dialog;
        // The null and showing checks stop a repeated or late click from dismissing a dialog that
        // is already closed.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
