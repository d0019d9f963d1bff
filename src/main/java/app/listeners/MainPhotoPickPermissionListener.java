/*
 * Permission callback for the single-photo picker launched from the main activity. The rationale
 * is skipped by continuing the request. When all permissions are reported granted, read storage
 * access is checked again: without it, the storage permissions are requested with code 2; with it,
 * a one-photo picker opens under code 233. An interstitial is then requested in both cases, and a
 * permanent denial shows the settings dialog.
 */
package app.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import create.photocollage.gamiphotoeditor.activities.MainActivity;
import create.photocollage.gamiphotoeditor.features.picker.PhotoPickerActivity;

import app.picker.utils.PermissionsUtils;
import app.util.AppPermissionUtils;

import java.util.List;

public class MainPhotoPickPermissionListener implements MultiplePermissionsListener {
    public final MainActivity activity;

    public MainPhotoPickPermissionListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(final List<PermissionRequest> permissions, final PermissionToken token) {
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(final MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            final Intent intent = new Intent();
            final Bundle bundle = new Bundle();
            // Same picker options as the frame editor's pick button: one photo, no preview and no
            // camera tile.
            bundle.putInt("MAX_COUNT", 1);
            bundle.putBoolean("PREVIEW_ENABLED", false);
            bundle.putBoolean("SHOW_CAMERA", false);
            // If read access is missing, the storage permissions are requested
            // with code 2 and the picker is not opened on this call.
            final boolean granted = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                ActivityCompat.requestPermissions(activity, PermissionsUtils.STORAGE_PERMISSIONS, 2);
            }
            if (granted) {
                intent.setClass(activity, PhotoPickerActivity.class);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 233);
            }
            // This runs whether or not the picker opened, as long as the report said every
            // permission was granted.
            activity.showInterstitial();
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            AppPermissionUtils.showSettingsDialog(activity);
        }
    }
}
