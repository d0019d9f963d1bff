/*
 * Corner button of the selected sticker. The drawable is drawn as a square of side 2·radius
 * centered on (x, y), which the caller sets, and iconEvent holds the action for a tap.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.sticker.handler.StickerActionHandler;

/**
 * A round button on a corner of the selected sticker. position picks the corner: 0 left-top,
 * 1 right-top, 2 left-bottom, 3 right-bottom.
 */
public class StickerIcon {

    public Drawable drawable;
    public int position;
    public StickerActionHandler iconEvent;
    public float x;
    public float y;
    public float radius;

    public StickerIcon(Drawable drawable, int position, String name) {
        this.drawable = drawable;
        this.position = position;
        // The touch area is the icon as drawn.
        radius = drawable.getIntrinsicWidth() / 2f;
    }

    public void draw(Canvas canvas) {
        // Bounds are recomputed on every draw, so moving the icon only needs new x and y values; a
        // 48 px drawable at (100, 200) fills 76–124 by 176–224.
        drawable.setBounds(Math.round(x - radius), Math.round(y - radius), Math.round(x + radius), Math.round(y + radius));
        drawable.draw(canvas);
    }
}
