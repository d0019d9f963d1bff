/*
 * Drawable sticker that refreshes position and scale from the matrix on every draw, just before
 * painting, so they always match the last frame drawn.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * A beauty-tool handle. position and scale follow the handle as drawn, so the deform passes read
 * where it sits and how big it is.
 */
public class ImageSticker extends DrawableSticker {

    public int type;
    public PointF position = new PointF();
    public int scale;

    public ImageSticker(Context context, int type, Drawable drawable) {
        super(drawable);
        this.type = type;
    }

    @Override
    public void draw(Canvas canvas) {
        getMappedCenterPoint(position);
        // scale is the drawn width rounded to whole pixels: a 100 px drawable shown at 1.5x has
        // radius 75, so scale is 150.
        scale = Math.round(getRadius() * 2);
        super.draw(canvas);
    }
}
