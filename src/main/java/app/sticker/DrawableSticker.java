/*
 * Sticker backed by a Drawable. Its size is the drawable's intrinsic size, its alpha is read from
 * and written to the drawable, and drawing places it through the inherited matrix.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends StickerBase {

    public Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the matrix from affecting whatever the canvas draws next.
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public int getAlpha() {
        return drawable.getAlpha();
    }
}
