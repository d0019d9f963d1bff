/*
 * Gives the app's screens a paused flag kept in step with onPause and onResume, and a helper that
 * sets the window full-screen. It also funnels every permission answer into one hook,
 * onPermissionResult, as a single yes or no.
 */
package create.photocollage.gamiphotoeditor.base;

import android.content.pm.PackageManager;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the editor and creation screens: full-screen windows and the permission answer.
 */
public class BaseActivity extends AppCompatActivity {
    // True while the screen is in the background: the ad listeners show no interstitial then.
    public boolean paused;

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    public void makeFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // Called with the answer to a permission request that this screen made.
    public void onPermissionResult(boolean granted, String permission) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array gives false, and so does any denial: [GRANTED, DENIED] gives
        // false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        // requestCode is not passed on, so the hook cannot tell requests apart; only the first
        // permission name is reported, or null when there is none.
        onPermissionResult(granted, permissions.length > 0 ? permissions[0] : null);
    }
}
