/*
 * Stateless dialog button handler that cancels whichever dialog it is attached to, so the single
 * shared instance can serve any dialog.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener instance = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
