/*
 * Permission callback for the multi-image picker started from the main activity. The rationale
 * step is skipped by continuing the request. With every permission granted, it opens the picker,
 * limited to between 2 and 9 images, under request code 1001, then asks the activity to show an
 * interstitial. A permanent denial brings up the settings dialog.
 */
package app.listeners;

import android.content.Intent;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import create.photocollage.gamiphotoeditor.activities.MainActivity;
import create.photocollage.gamiphotoeditor.features.puzzle.photopicker.activity.PickImageActivity;

import app.util.AppPermissionUtils;

import java.util.List;

public class MainGalleryPermissionListener implements MultiplePermissionsListener {
    public final MainActivity activity;

    public MainGalleryPermissionListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(final List<PermissionRequest> permissions, final PermissionToken token) {
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(final MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            final Intent intent = new Intent(activity, PickImageActivity.class);
            intent.putExtra("KEY_LIMIT_MAX_IMAGE", 9);
            intent.putExtra("KEY_LIMIT_MIN_IMAGE", 2);
            activity.startActivityForResult(intent, 1001);
            // The interstitial is requested right after the picker is launched, on every check
            // that reports all permissions granted.
            activity.showInterstitial();
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            AppPermissionUtils.showSettingsDialog(activity);
        }
    }
}
