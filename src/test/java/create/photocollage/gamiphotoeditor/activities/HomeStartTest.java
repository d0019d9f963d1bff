/*
 * Follows the launch path from SplashActivity under the Collage application class. Without storage
 * permission the splash moves to PermissionActivity and finishes. With permission it moves to
 * Startactivity, whose start button opens MainActivity.
 */
package create.photocollage.gamiphotoeditor.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.extrathings.Collage;

/** The app starts at the launcher splash and reaches the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void splashWithoutStorageAccessGoesToPermissionScreen() {
        // Robolectric builds the application class named in the manifest, and that must be
        // Collage.
        assertTrue(app instanceof Collage);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the work the splash queued on the main thread; after this it has started its next
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithStorageAccessGoesToStartThenHome() {
        // The permissions are granted before the splash is built, because the splash reads them
        // while choosing where to go.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Startactivity.class.getName(), next.getComponent().getClassName());

        // Startactivity is built from the exact intent the splash started.
        Startactivity start = Robolectric.buildActivity(Startactivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        start.findViewById(R.id.btn_start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
