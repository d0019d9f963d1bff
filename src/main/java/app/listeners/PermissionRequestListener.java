/*
 * On click, asks for the permission screen's permissions when the device runs Android 6.0 or later
 * and either of the first two is still missing.
 */
package app.listeners;

import android.os.Build;
import android.view.View;

import create.photocollage.gamiphotoeditor.activities.PermissionActivity;

public class PermissionRequestListener implements View.OnClickListener {

    public final PermissionActivity activity;

    public PermissionRequestListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (!activity.isPermissionGranted(PermissionActivity.permissions[0]) || !activity.isPermissionGranted(PermissionActivity.permissions[1]))) {
            // All of the array is requested at once under request code 100.
            androidx.core.app.ActivityCompat.requestPermissions(activity, PermissionActivity.permissions, 100);
        }
    }
}
