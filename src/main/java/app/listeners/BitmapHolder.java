package app.listeners;

import app.editor.BitmapCallback;

/**
 * Lets a caller read back the delivered bitmap through the array it passed in.
 */
public final class BitmapHolder implements BitmapCallback
{
    public final android.graphics.Bitmap[] bitmaps;

    // Stores the delivered bitmap in the caller's one-element array.
    @Override
    public final void setBitmap(android.graphics.Bitmap bitmap)
    {
        bitmaps[0] = bitmap;
    }

    public BitmapHolder(android.graphics.Bitmap[] bitmaps)
    {
        this.bitmaps = bitmaps;
    }
}
