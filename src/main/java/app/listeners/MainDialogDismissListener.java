/*
 * Click handler that only closes the dialog it was built with. Nothing else happens on a click,
 * and the dialog must not be null.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import create.photocollage.gamiphotoeditor.activities.MainActivity;

public class MainDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public MainDialogDismissListener(final MainActivity activity, final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
