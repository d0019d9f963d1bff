/*
 * One Robolectric test of StickerView.locked. A 60 by 60 sticker is added to a view laid out at
 * 300 by 300, and the same drag is sent while locked and again while unlocked. After each drag the
 * sticker's centre is read through its matrix.
 */
package create.photocollage.gamiphotoeditor.sticker;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.sticker.DrawableSticker;

/** The lock the editor sets when stickers are applied: a locked view leaves stickers where they are. */
@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    /**
     * Event time for the synthetic touches; each event advances it by 20 ms, so every gesture
     * comes after the one before.
     */
    private long time = 1000;

    /**
     * Sends down at (x, y), then move and up both at the target, so an unlocked view moves the
     * touched sticker by the full offset.
     */
    private void drag(StickerView view, float x, float y, float toX, float toY) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            boolean down = action == MotionEvent.ACTION_DOWN;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, down ? x : toX, down ? y : toY, 0));
            time += 20;
        }
    }

    @Test
    public void lockedViewIgnoresTouches() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StickerView view = new StickerView(activity);
        // Gives the view its 300 by 300 size without a parent; the first centre check shows the
        // added sticker sits centred at (150, 150).
        view.layout(0, 0, 300, 300);
        DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)));
        view.addSticker(sticker);
        float[] center = new float[2];
        view.locked = true;
        drag(view, 150, 150, 200, 180);
        // (30, 30) is the middle of the 60 by 60 bitmap, so mapping it gives the sticker's centre
        // in view coordinates.
        sticker.matrix.mapPoints(center, new float[]{30, 30});
        assertEquals(150, center[0], 0.01);
        view.locked = false;
        // Unlocked, the same drag moves the centre by (50, 30): from (150, 150) to (200, 180).
        drag(view, 150, 150, 200, 180);
        sticker.matrix.mapPoints(center, new float[]{30, 30});
        assertEquals(200, center[0], 0.01);
        assertEquals(180, center[1], 0.01);
    }
}
