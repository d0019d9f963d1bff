/*
 * A one-method interface, so an implementation can be a lambda or method reference.
 */
package app.editor;

import android.graphics.Bitmap;

/**
 * Receives a rendered bitmap from the photo view.
 */
public interface BitmapCallback {
    void setBitmap(Bitmap bitmap);
}
