/*
 * Stateless helpers plus one shared toast: unit conversion and a screen-shape test from the
 * display metrics, EXIF-driven bitmap rotation, a delayed hide of a view on the main thread, a
 * fixed colour palette, a connectivity check and a PNG dump into the cache folder. Only showToast
 * keeps state, in the static toast and toastContext pair, which it rebuilds together whenever the
 * caller's context differs from the one held.
 */
package common.image.helper.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers shared by the screens: sizes, bitmaps, toasts and the network check.
 */
public class ImageUtils {
    // One toast is reused across calls; it is rebuilt when the context changes.
    public static Toast toast;
    /**
     * Held weakly so the cached toast does not keep a finished screen alive; once the referent is
     * collected, get() returns null and the next showToast rebuilds both fields.
     */
    public static WeakReference toastContext;

    public static int dpToPx(Context context, int dp) {
        // Rounds rather than truncates: 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    // A screen whose height is less than 1.8 times its width leaves no room for the header gap.
    public static boolean isNarrowScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: 1080 x 1920 gives 1080 * 1.8 = 1944 > 1920, so true; 1080 x 2340 gives false.
        return metrics.heightPixels < metrics.widthPixels * 1.8f;
    }

    // Turns the bitmap upright for an EXIF orientation value (1 normal, 3/6/8 rotated, 2/4/5/7 mirrored).
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: matrix.setScale(-1, 1); break;
            case ExifInterface.ORIENTATION_ROTATE_180: matrix.setRotate(180); break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL: matrix.setRotate(180); matrix.postScale(-1, 1); break;
            case ExifInterface.ORIENTATION_TRANSPOSE: matrix.setRotate(90); matrix.postScale(-1, 1); break;
            case ExifInterface.ORIENTATION_ROTATE_90: matrix.setRotate(90); break;
            case ExifInterface.ORIENTATION_TRANSVERSE: matrix.setRotate(-90); matrix.postScale(-1, 1); break;
            case ExifInterface.ORIENTATION_ROTATE_270: matrix.setRotate(-90); break;
            // Normal, undefined or any other value returns the same instance untouched.
            default: return bitmap;
        }
        // The final true filters while transforming; for the 90 and -90 degree cases the result
        // has width and height swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void showToast(Context context, String text) {
        // Compared by identity: a different or collected context replaces the toast, while the
        // same context only swaps the text, so rapid calls update one toast instead of queuing
        // many.
        if (toastContext == null || toastContext.get() != context) {
            toastContext = new WeakReference(context);
            toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
        }
        toast.setText(text);
        toast.show();
    }

    // Hides a progress layout a moment after the content under it has loaded.
    public static void hideProgress(final View view) {
        if (view == null) {
            return;
        }
        // Posted to the main looper, so it may be called from any thread; the runnable holds the
        // view until it runs 200 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        }, 200);
    }

    public static List<String> colorList() {
        List<String> colors = new ArrayList<>();
        String[] codes = {"#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5",
                "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39", "#FFEB3B",
                "#FFC107", "#FF9800", "#FF5722", "#795548", "#9E9E9E", "#607D8B"};
        for (String code : codes) {
            colors.add(code);
        }
        return colors;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service counts as offline, as does having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Writes the bitmap as a PNG into the app's cache folder and returns the file.
    public static File saveBitmapToFile(Context context, Bitmap bitmap) {
        // Named by the millisecond clock, so two saves in the same millisecond share a name and
        // the later one overwrites.
        File file = new File(context.getCacheDir(), "image_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // The exception is printed and swallowed, and the same File is returned either way.
            e.printStackTrace();
        }
        return file;
    }
}
