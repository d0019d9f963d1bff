/*
 * Static helpers shared by the screens: the storage permission pair, a check that also starts the
 * system request, a dialog that leads to the app's settings, and a scaled snapshot of a view.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.dialogs.CancelClickListener;
import app.dialogs.OpenAppSettingsListener;

/**
 * Permission helpers shared by the screens.
 */
public class AppPermissionUtils {
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // After a permanent denial, offers the app's system settings page.
    public static void showSettingsDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Need Permissions")
                .setMessage("This app needs storage permission. You can grant it in app settings.")
                .setPositiveButton("GOTO SETTINGS", new OpenAppSettingsListener(activity))
                .setNegativeButton("Cancel", CancelClickListener.instance)
                .show();
    }

    // True when storage may be written; otherwise asks for it and returns false.
    public static boolean checkStoragePermission(Activity activity) {
        // Stops at the first missing permission and requests both together; the result arrives in
        // the activity's onRequestPermissionsResult with request code 100.
        for (String permission : STORAGE) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, STORAGE, 100);
                return false;
            }
        }
        return true;
    }

    // Draws the view into a bitmap whose longer side is at most maxSize.
    public static Bitmap viewToBitmap(View view, int maxSize) {
        // scale never exceeds 1, so small views are drawn at full size; a 2000×1000 view with
        // maxSize 1000 gives scale 0.5 and a 1000×500 bitmap.
        float scale = Math.min(1f, maxSize / (float) Math.max(view.getWidth(), view.getHeight()));
        // Each side is at least one pixel, so a view not yet laid out (0×0) still yields a 1×1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(view.getWidth() * scale)),
                Math.max(1, Math.round(view.getHeight() * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas before view.draw shrinks the whole drawing to fit the smaller bitmap.
        canvas.scale(scale, scale);
        view.draw(canvas);
        return bitmap;
    }
}
