/*
 * Permission callback for opening the creations screen from the main activity. Rationale prompts
 * are skipped by continuing the request at once. When all permissions are granted, it opens the
 * creations screen and advances the shared static shapeId. If any permission is permanently
 * denied, it shows the settings dialog.
 */
package app.listeners;

import android.content.Intent;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import create.photocollage.gamiphotoeditor.activities.MainActivity;
import create.photocollage.gamiphotoeditor.creation.Creation_Activity;

import app.core.PuzzleLayoutFactory;
import app.util.AppPermissionUtils;

import java.util.List;

public class MainCreationPermissionListener implements MultiplePermissionsListener {
    public final MainActivity activity;

    public MainCreationPermissionListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(final List<PermissionRequest> permissions, final PermissionToken token) {
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(final MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            activity.startActivity(new Intent(activity, Creation_Activity.class));
            // shapeId cycles 0, 1, 2, 0; for example, 2 becomes 3 and is reset to 0. It stays
            // within 0 to 2 as long as it starts there.
            PuzzleLayoutFactory.shapeId++;
            if (PuzzleLayoutFactory.shapeId == 3) {
                PuzzleLayoutFactory.shapeId = 0;
            }
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            AppPermissionUtils.showSettingsDialog(activity);
        }
    }
}
