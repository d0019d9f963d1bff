/*
 * Receives a bitmap through setBitmap and stores it in the first slot of the array given at
 * construction, where the caller reads it back.
 */
package app.beauty;

import android.graphics.Bitmap;

import app.editor.BitmapCallback;

public class BitmapHolderCallback implements BitmapCallback {
    public final Bitmap[] bitmaps;

    public BitmapHolderCallback(final BeautyFragment.SaveTask saveTask, final Bitmap[] bitmaps) {
        super();
        this.bitmaps = bitmaps;
    }

    @Override
    public void setBitmap(final Bitmap bitmap) {
        this.bitmaps[0] = bitmap;
    }
}
