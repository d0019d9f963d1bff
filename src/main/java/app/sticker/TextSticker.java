/*
 * Sticker that lays out its text once, in the constructor, as a StaticLayout exactly as wide as
 * the text needs, so width and height come from that layout. Drawing applies the stored color,
 * combined with a separate alpha, and then draws the layout through the matrix.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import app.cyretor.model.TextStyle;

/**
 * A text drawn over the photo. The text itself travels in textInfo.hint, its colour starts as
 * textInfo.textColor.
 */
public class TextSticker extends StickerBase {

    public TextStyle textInfo;
    public int color;
    /**
     * Extra opacity on top of the color's own alpha, from 0 to 255, starting fully opaque.
     */
    public int alpha = 255;
    public TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public StaticLayout layout;

    public TextSticker(Context context, TextStyle textInfo) {
        this.textInfo = textInfo;
        this.color = textInfo.textColor;
        // The text size is fixed here; changing textInfo later does not redo the layout.
        paint.setTextSize(textInfo.textSize);
        // A null hint becomes empty text.
        String text = textInfo.hint == null ? "" : textInfo.hint;
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        // Because the width is the rounded-up width of the widest line, the text breaks only at
        // its own line breaks; the floor of 1 keeps empty text at a positive layout width.
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(width, 1)).build();
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(color);
        // setColor comes first because it overwrites the paint's alpha; a color alpha of 128 with
        // alpha 128 gives 128·128/255 = 64.
        paint.setAlpha(Color.alpha(color) * alpha / 255);
        canvas.save();
        canvas.concat(matrix);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return layout.getWidth();
    }

    @Override
    public int getHeight() {
        return layout.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }
}
