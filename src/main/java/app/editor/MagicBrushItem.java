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
        this.stamps = new Bitmap[stampRes.length];
    }

    // Stamp number i of a stroke; each stamp is decoded once.
    public Bitmap getBitmap(Context context, int i) {
        int k = i % stampRes.length;
        if (stamps[k] == null) {
            stamps[k] = BitmapFactory.decodeResource(context.getResources(), stampRes[k]);
        }
        return stamps[k];
    }
}
