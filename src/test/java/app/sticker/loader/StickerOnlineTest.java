package app.sticker.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.core.PuzzleLayoutFactory;
import stubserver.StubServer;

/**
 * The sticker library without a network, hosted in a plain activity: it falls back on the
 * categories stored by an earlier online visit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerOnlineTest {
    private StubServer stub;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        stub = StubServer.start();
        StickerCategoryFragment.categoryUrl = stub.url(StubServer.STICKER_CATEGORIES);
        PuzzleLayoutFactory.tempPath = "EditImage";
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    private void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private StickerCategoryFragment open() {
        StickerCategoryFragment fragment = new StickerCategoryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "mytag").commitNow();
        return fragment;
    }

    // The newest category page (pages live in the activity's fragment manager).
    private StickerDownloadFragment page() {
        StickerDownloadFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof StickerDownloadFragment) {
                page = (StickerDownloadFragment) f;
            }
        }
        return page;
    }

    @Test
    public void offlineShowsStoredCategoriesAndDownloadAsksForInternet() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online once, so the category is stored.
        StickerCategoryFragment first = open();
        waitFor(() -> page() != null);
        StickerDownloadFragment onlinePage = page();
        activity.getSupportFragmentManager().beginTransaction().remove(first).commitNow();

        shadowOf(cm).setActiveNetworkInfo(null);
        StickerCategoryFragment fragment = open();
        waitFor(() -> page() != onlinePage);
        assertEquals("Shapes", fragment.tabLayout.getTabAt(0).getText().toString());
        page().adButton.performClick();
        assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
