/*
 * Holds a brush's stamp resource ids and decodes each into a Bitmap only on first use, cycling
 * through the stamps by stamp number.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * One magic brush: the stamps its strokes repeat, in turn.
 */
public class MagicBrushItem {
    public int[] stampRes;
    public Bitmap[] stamps;

    public MagicBrushItem(int... stampRes) {
        this.stampRes = stampRes;
        // Every slot starts null and is filled by getBitmap when first needed.
        this.stamps = new Bitmap[stampRes.length];
    }

    // The stamp drawn as number stampNumber of a stroke; each stamp is decoded once.
    public Bitmap getBitmap(Context context, int stampNumber) {
        // The modulo cycles the stamps: with three resources, stamp numbers 0, 1, 2 and 3 use
        // indexes 0, 1, 2 and 0. An empty resource list makes this throw ArithmeticException.
        int index = stampNumber % stampRes.length;
        if (stamps[index] == null) {
            stamps[index] = BitmapFactory.decodeResource(context.getResources(), stampRes[index]);
        }
        return stamps[index];
    }
}
