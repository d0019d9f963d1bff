// Stand-in for org.wysaid (android-gpuimage-plus) CGEImageHandler: no GPU; it keeps the bitmap it
// is given and hands back copies of it. Of the filter language only "@adjust saturation S" is
// applied (with a ColorMatrix), scaled by the filter intensity; other configs keep the image.
package org.wysaid.nativePort;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class CGEImageHandler {
    public Bitmap source;
    public Bitmap result;
    public String config = "";
    public float intensity = 1.0f;
    public long filterAddress;

    /**
     * The library uploads the image to a GL texture; here a mutable ARGB_8888 copy is kept
     * instead.
     */
    public boolean initWithBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        source = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        result = source;
        return true;
    }

    public void setFilterWithConfig(String config) {
        this.config = config == null ? "" : config;
    }

    public void setFilterIntensity(float intensity) {
        this.intensity = intensity;
    }

    /**
     * Only stored; processFilters never reads it, whereas the library runs the native filter found
     * at that address.
     */
    public void setFilterWithAddres(long address) {
        filterAddress = address;
    }

    public void processFilters() {
        if (source == null) {
            return;
        }
        int at = config.indexOf("@adjust saturation ");
        if (at < 0) {
            result = source;
            return;
        }
        float saturation = Float.parseFloat(config.substring(at + 19).trim().split("\\s+")[0]);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(1.0f + (saturation - 1.0f) * intensity);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, 0, 0, paint);
    }

    // Frees the handler; the stand-in drops its bitmaps.
    public void release() {
        source = null;
        result = null;
    }

    // A new bitmap on every call, so callers may keep or recycle it.
    public Bitmap getResultBitmap() {
        return result == null ? null : result.copy(Bitmap.Config.ARGB_8888, true);
    }
}
