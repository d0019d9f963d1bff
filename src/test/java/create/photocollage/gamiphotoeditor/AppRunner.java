/*
 * Starts a local StubServer and points the frames-list and house-ads addresses at it. It then
 * launches the app's launcher activity under Robolectric and taps through the permission and start
 * screens until MainActivity is up. After that it waits for FrameListConfig.listUrl to change,
 * prints whether the frames list arrived, draws the home screen into target/home.png and stops the
 * server. open builds each activity fully and idles the main looper, so posted work runs before
 * the next step.
 */
package create.photocollage.gamiphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.frame.list.FrameListConfig;
import create.photocollage.gamiphotoeditor.activities.MainActivity;
import create.photocollage.gamiphotoeditor.activities.PermissionActivity;
import create.photocollage.gamiphotoeditor.activities.Startactivity;
import create.photocollage.gamiphotoeditor.customad.HouseAdsActivity;
import stubserver.StubServer;

/** Starts the app (see README "Run the app"); not a *Test, so the normal run skips it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start();
        String listAddress = server.url(StubServer.FRAMES_LIST);
        // listAddress is kept for comparison: the wait below treats any change of listUrl as the
        // list having arrived.
        FrameListConfig.listUrl = listAddress;
        HouseAdsActivity.adsUrl = server.url(StubServer.HOUSE_ADS);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher activity is looked up from the manifest, taking the first match, instead of
        // being named here.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);

        Activity screen = open(launch);
        // Each pass taps the button that moves the current screen on, then opens whatever activity
        // it started.
        while (!(screen instanceof MainActivity)) {
            // The splash moves on by itself.
            if (screen instanceof PermissionActivity) {
                screen.findViewById(R.id.btn_skip).performClick();
            } else if (screen instanceof Startactivity) {
                screen.findViewById(R.id.btn_start).performClick();
            }
            screen = open(shadowOf(screen).getNextStartedActivity());
        }

        // The loop polls up to 500 times, 10 ms apart, idling the main looper each time so network
        // callbacks get delivered; that is about 5 seconds of sleep at most.
        for (int i = 0; i < 500 && FrameListConfig.listUrl.equals(listAddress); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The printed length is that of listUrl's new value.
        System.out.println("[app] frames list " + (FrameListConfig.listUrl.equals(listAddress) ? "not received" : "received, " + FrameListConfig.listUrl.length() + " chars"));

        View decor = screen.getWindow().getDecorView();
        // The decor view's laid-out size is the screen size Robolectric set up, so drawing the
        // decor view into this bitmap gives the screenshot.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        // The path is relative to the working directory of the test run.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[app] home screen " + shot.getWidth() + "x" + shot.getHeight() + " written to " + png.getAbsolutePath());
        server.stop();
    }

    private static Activity open(Intent intent) throws Exception {
        // The intent needs an explicit component. asSubclass throws ClassCastException if the
        // named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the views exist before the
        // caller clicks them.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("[app] screen: " + cls.getSimpleName());
        return activity;
    }
}
