package app.listeners;

import android.view.View;

public final class DialogDismissListener2 implements View.OnClickListener {
    public final c.b.c.f_2 dialog;

    public DialogDismissListener2(c.b.c.f_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        c.b.c.f_2 alertDialog = this.dialog;
        // The null and showing checks stop a repeated or late click from dismissing a dialog that
        // is already closed.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
