package create.photocollage.gamiphotoeditor.base;

import android.content.pm.PackageManager;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the editor and creation screens: full-screen windows and the permission answer.
 */
public class BaseActivity extends AppCompatActivity {

    public void makeFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // Called with the answer to a permission request that this screen made.
    public void onPermissionResult(boolean granted, String permission) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        onPermissionResult(granted, permissions.length > 0 ? permissions[0] : null);
    }
}
