/*
 * Writes a real 40×30 PNG into app files and opens SaveAndShareActivity on it through the "path"
 * extra. It then checks the screen's actions. The rating dialog shown on opening is dismissed. The
 * preview holds the decoded image and opens a dialog when tapped. Share sends the same image. Home
 * returns to MainActivity with CLEAR_TOP. Native graphics mode makes BitmapFactory decode real
 * pixels, which the size and sameAs checks rely on.
 */
package create.photocollage.gamiphotoeditor.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;

import create.photocollage.gamiphotoeditor.R;

/** The save-and-share screen, as the editors open it after a save (extra "path"). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeSaveShareTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SaveAndShareActivity activity;

    @Before
    public void openAfterSave() throws Exception {
        // The file is written with the JVM's ImageIO, so it is a real PNG on disk for the activity
        // to decode.
        File saved = new File(app.getFilesDir(), "saved.png");
        BufferedImage picture = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        // One red pixel at (5, 5) gives the picture content beyond plain black, for the sameAs
        // comparison to check.
        picture.setRGB(5, 5, 0xFF0000);
        ImageIO.write(picture, "png", saved);
        Intent intent = new Intent(app, SaveAndShareActivity.class).putExtra("path", saved.getAbsolutePath());
        activity = Robolectric.buildActivity(SaveAndShareActivity.class, intent).setup().get();
        // Drains the main looper so that image loading and the rating dialog are done before any
        // test runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void previewShareAndHome() throws Exception {
        // The latest dialog at this point is the rating prompt the screen shows on opening; "not
        // now" closes it.
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.txt_notnow).performClick();
        assertFalse(rating.isShowing());

        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_preview)).getDrawable()).getBitmap();
        // A width of 40 shows the preview holds the decoded saved file, not a placeholder.
        assertEquals(40, shown.getWidth());
        activity.findViewById(R.id.img_preview).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        preview.findViewById(R.id.ok_bbtn).performClick();
        assertFalse(preview.isShowing());

        activity.findViewById(R.id.btn_share).performClick();
        // Share starts a chooser, and the ACTION_SEND intent is wrapped inside it as EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The EXTRA_STREAM Uri is opened through the content resolver. Its decoded pixels must
        // equal those of the file named by the "path" extra.
        Bitmap shared = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)));
        assertTrue(shared.sameAs(BitmapFactory.decodeFile(activity.getIntent().getStringExtra("path"))));

        activity.findViewById(R.id.btn_home).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP must be set among the flags, and the save screen finishes
        // itself.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backArrowLeaves() {
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
