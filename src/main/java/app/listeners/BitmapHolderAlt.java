package app.listeners;

import app.editor.BitmapCallback;

/**
 * Same one-element array holder as BitmapHolder; the caller reads index 0 after delivery.
 */
public final class BitmapHolderAlt implements BitmapCallback
{
    public final android.graphics.Bitmap[] bitmaps;

    // Stores the delivered bitmap in the caller's one-element array.
    @Override
    public final void setBitmap(android.graphics.Bitmap bitmap)
    {
        bitmaps[0] = bitmap;
    }

    public BitmapHolderAlt(android.graphics.Bitmap[] bitmaps)
    {
        this.bitmaps = bitmaps;
    }
}
