/*
 * Gate screen that asks for the storage permissions through the allow listener, lets the skip
 * listener go on without them, and moves to Startactivity once both checked permissions are held.
 */
package create.photocollage.gamiphotoeditor.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import create.photocollage.gamiphotoeditor.R;

import app.listeners.PermissionRequestListener;
import app.listeners.PermissionSkipListener;
import app.util.AppPermissionUtils;

/**
 * Asks for storage access before the start screen; skip goes on without it.
 */
public class PermissionActivity extends AppCompatActivity {
    /**
     * Only indices 0 and 1 are checked below, so the array must hold at least two entries.
     */
    public static String[] permissions = AppPermissionUtils.STORAGE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        findViewById(R.id.btn_allow).setOnClickListener(new PermissionRequestListener(this));
        findViewById(R.id.btn_skip).setOnClickListener(new PermissionSkipListener(this));
    }

    // Once request 100 (the allow button's) is granted, goes on to the start screen as skip does.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, requested, grantResults);
        // Re-reads the current grant state instead of grantResults, so a partial grant stays on
        // this screen; finish() takes it off the back stack.
        if (requestCode == 100 && isPermissionGranted(permissions[0]) && isPermissionGranted(permissions[1])) {
            startActivity(new Intent(this, Startactivity.class));
            finish();
        }
    }

    public boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
