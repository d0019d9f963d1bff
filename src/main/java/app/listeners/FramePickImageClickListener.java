/*
 * Opens a single-photo picker from the frame editor, after a storage read permission check. Each
 * click also sets the shared static PuzzleLayoutFactory.layoutCount to 5 before the check, so that
 * value changes even when the picker does not open. The picked photo comes back through the
 * activity's onActivityResult under request code 233.
 */
package app.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import create.photocollage.gamiphotoeditor.activities.FrameEditActivity;
import create.photocollage.gamiphotoeditor.features.picker.PhotoPickerActivity;

import app.core.PuzzleLayoutFactory;
import app.picker.utils.PermissionsUtils;

public final class FramePickImageClickListener implements View.OnClickListener {
    public final FrameEditActivity activity;

    public FramePickImageClickListener(final FrameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        PuzzleLayoutFactory.layoutCount = 5;
        final Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        // Picker options: at most one photo, no preview step and no camera tile.
        bundle.putInt("MAX_COUNT", 1);
        bundle.putBoolean("PREVIEW_ENABLED", false);
        bundle.putBoolean("SHOW_CAMERA", false);
        // Without read access, the storage permissions are requested with
        // code 2 and the picker stays closed for this click. With access, a one-photo picker opens
        // under code 233.
        final boolean granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            ActivityCompat.requestPermissions(activity, PermissionsUtils.STORAGE_PERMISSIONS, 2);
        }
        if (granted) {
            intent.setClass(activity, PhotoPickerActivity.class);
            intent.putExtras(bundle);
            // The activity has to handle request code 233 for the chosen photo, and code 2 in its
            // permission result callback.
            activity.startActivityForResult(intent, 233);
        }
    }
}
