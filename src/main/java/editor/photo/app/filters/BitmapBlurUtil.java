/*
 * blur and createSplashBitmap read every pixel into an int array, rewrite the array in Java and
 * return a new ARGB_8888 bitmap, leaving the source untouched. getFilterThumbnails renders each
 * filterItems config through a CGEImageHandler inside a SharedContext that it creates, makes
 * current and releases. The two FilterItem arrays hold config strings in display order, and
 * adapters map a tapped position back to the config.
 */
package editor.photo.app.filters;

import android.graphics.Bitmap;

import org.wysaid.common.SharedContext;
import org.wysaid.nativePort.CGEImageHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Blur, mosaic and the filter and overlay lists of the editor. Blur and mosaic work on the pixels
 * here; filters and overlays are CGE configs run by the GPU library.
 */
public class BitmapBlurUtil {

    /**
     * Index 0 is an empty config. Thumbnails are produced in this array's order.
     */
    public static FilterItem[] filterItems = {
            new FilterItem(""),
            new FilterItem("@adjust saturation 0"),
            new FilterItem("@adjust brightness 0.15"),
            new FilterItem("@adjust contrast 1.4"),
            new FilterItem("@adjust saturation 1.6"),
            new FilterItem("@adjust hue 30"),
            new FilterItem("@adjust exposure 0.4"),
            new FilterItem("@adjust saturation 0.4 @adjust brightness 0.1"),
    };

    public static FilterItem[] overlayItems = {
            new FilterItem("@vignette 0.1 0.9"),
            new FilterItem("@adjust hue 180"),
            new FilterItem("@adjust brightness -0.25"),
            new FilterItem("@adjust contrast 0.6"),
    };

    // Box blur over the pixels, rows then columns; the source stays as it is.
    public static Bitmap blur(Bitmap source, float radius) {
        // The radius is rounded and kept at least 1, e.g. 0.4 becomes 1 and 2.6 becomes 3.
        int w = source.getWidth(), h = source.getHeight(), r = Math.max(1, Math.round(radius));
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        // The first pass runs along rows (step 1, rows w apart) into temp; the second runs along
        // columns (step w, columns 1 apart) back into pixels. Together they average a square
        // window of (2r+1)×(2r+1).
        boxBlur(pixels, temp, w, h, r, 1, w);
        boxBlur(temp, pixels, h, w, r, w, 1);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    // The square-fit save gives no radius: the lightest blur.
    public static Bitmap blur(Bitmap source) {
        return blur(source, 1.0f);
    }

    // Averages each line of length `length` (step `step`) over a window of 2r+1; `lines` lines start `lineStep` apart.
    static void boxBlur(int[] in, int[] out, int length, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int alpha = 0, red = 0, green = 0, blue = 0, count = 0;
                // The window is clipped at the ends of the line, and count holds the number of
                // pixels actually summed, so edge pixels average fewer neighbours; e.g. with r = 1
                // at i = 0, two pixels are averaged instead of three.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++, count++) {
                    int color = in[start + k * step];
                    // >>> reads alpha unsigned; >> would carry the sign bit into the sum whenever
                    // alpha is above 127.
                    alpha += color >>> 24;
                    red += (color >> 16) & 0xFF;
                    green += (color >> 8) & 0xFF;
                    blue += color & 0xFF;
                }
                // Integer division truncates, so each channel rounds down to the whole value below
                // the true average.
                out[start + i * step] = (alpha / count) << 24 | (red / count) << 16 | (green / count) << 8 | blue / count;
            }
        }
    }

    // The mosaic of the splash tool: blocks of about 1/40 of the longer side, each one colour.
    public static Bitmap createSplashBitmap(Bitmap source) {
        // For a 1200×800 photo the block is 1200/40 = 30 px. Photos under 80 px on their longer
        // side get 2, e.g. 60/40 = 1 is raised to 2.
        int w = source.getWidth(), h = source.getHeight(), block = Math.max(2, Math.max(w, h) / 40);
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Every pixel copies its block's centre pixel, clamped to the last row or column
                // so that partial blocks at the right and bottom take an edge pixel of their own
                // block. Writing in place is correct because a centre maps to itself, so its value
                // never changes while its block is rewritten.
                pixels[y * w + x] = pixels[Math.min(h - 1, y / block * block + block / 2) * w + Math.min(w - 1, x / block * block + block / 2)];
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    // One thumbnail per filter item, in the same order.
    public static List<Bitmap> getFilterThumbnails(Bitmap thumbnail) {
        List<Bitmap> thumbnails = new ArrayList<>();
        // The CGE handler needs a current GL context; this one exists only for the thumbnail loop
        // and is released after it.
        SharedContext sharedContext = SharedContext.create();
        sharedContext.makeCurrent();
        CGEImageHandler handler = new CGEImageHandler();
        handler.initWithBitmap(thumbnail);
        for (FilterItem item : filterItems) {
            handler.setFilterWithConfig(item.config);
            handler.processFilters();
            // Thumbnail i belongs to filterItems[i], the order the filter strip relies on.
            thumbnails.add(handler.getResultBitmap());
        }
        sharedContext.release();
        return thumbnails;
    }

    public static class FilterItem {
        public String config;

        public FilterItem(String config) {
            this.config = config;
        }
    }
}
