/*
 * Dialog button handler that closes the dialog and then opens the system app-details settings
 * screen for a fixed package name.
 */
package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public OpenAppSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        dialog.cancel();

        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", "create.photocollage.gamiphotoeditor", null));
        // Started for a result with code 101 so the activity can tell this return apart in
        // onActivityResult.
        activity.startActivityForResult(intent, 101);
    }
}
