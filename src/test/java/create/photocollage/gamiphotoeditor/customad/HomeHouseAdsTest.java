/*
 * Checks HouseAdsActivity, which loads its ad list from the static adsUrl. Each test points that
 * URL at a fresh StubServer serving HOUSE_ADS and stops the server afterwards. loadedGrid polls
 * until the grid's adapter is set, because the load finishes off the main thread. One test reaches
 * the screen by pressing back on Startactivity and exits through the confirm dialog. The other
 * shows that an ad for a package already installed on the device is left out.
 */
package create.photocollage.gamiphotoeditor.customad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.Startactivity;
import stubserver.StubServer;

/** The exit screen, reached by back on the start screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeHouseAdsTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // A static field: it must be set before the activity is built, and it keeps this value for
        // later tests.
        HouseAdsActivity.adsUrl = server.url(StubServer.HOUSE_ADS);
    }

    @After
    public void stopServer() { server.stop(); }

    private RecyclerView loadedGrid(HouseAdsActivity activity) throws InterruptedException {
        RecyclerView grid = activity.findViewById(R.id.rv);
        // Up to 500 rounds of 10 ms, about 5 seconds, idling the main looper each time so the
        // posted result can set the adapter. On timeout the grid comes back without an adapter,
        // and the caller's getAdapter() call fails.
        for (int i = 0; i < 500 && grid.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return grid;
    }

    @Test
    public void gridShowsTheAdsAndBackOffersExit() throws Exception {
        Startactivity start = Robolectric.buildActivity(Startactivity.class).setup().get();
        start.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back must not leave the loading dialog showing.
        assertFalse(start.loadingDialog.isShowing());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(HouseAdsActivity.class.getName(), next.getComponent().getClassName());

        HouseAdsActivity activity = Robolectric.buildActivity(HouseAdsActivity.class, next).setup().get();
        // The stub serves exactly one ad.
        assertEquals(1, loadedGrid(activity).getAdapter().getItemCount());

        activity.findViewById(R.id.imageViewBack).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Okay on the exit dialog finishes the activity.
        exit.findViewById(R.id.btn_okay).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void installedAppsAreNotAdvertised() throws Exception {
        PackageInfo installed = new PackageInfo();
        // With this package installed, the one ad the stub serves no longer appears in the grid.
        installed.packageName = "com.example.houseapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        HouseAdsActivity activity = Robolectric.buildActivity(HouseAdsActivity.class).setup().get();
        assertEquals(0, loadedGrid(activity).getAdapter().getItemCount());
    }
}
