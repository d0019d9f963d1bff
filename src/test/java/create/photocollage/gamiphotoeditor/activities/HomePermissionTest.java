/*
 * Checks both ways out of PermissionActivity. "Allow" requests the two storage permissions under
 * request code 100. Once they are reported as granted, the activity starts Startactivity and
 * finishes. "Skip" goes straight to Startactivity.
 */
package create.photocollage.gamiphotoeditor.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import create.photocollage.gamiphotoeditor.R;

/** The permission screen, as the splash opens it when storage is not granted. */
@RunWith(RobolectricTestRunner.class)
public class HomePermissionTest {

    @Test
    public void allowRequestsStoragePermissionsAndGoesOnOnceGranted() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.findViewById(R.id.btn_allow).performClick();
        // The click does not grant anything; the shadow only records the request, which is read
        // back here.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // The permissions are granted on the shadow first, so that any check made inside the
        // result callback sees them as held.
        shadowOf(activity).grantPermissions(request.requestedPermissions);
        // Robolectric does not deliver a permission result on its own, so the callback is called
        // directly. It uses the same code and arrays, each entry reported as granted.
        activity.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Startactivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Besides moving on, the permission screen finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipGoesOnToStartScreen() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.findViewById(R.id.btn_skip).performClick();
        assertEquals(Startactivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
