/*
 * Answers every query on MediaStore.AUTHORITY with a one-column DATA cursor of the static paths,
 * ignoring the uri, projection, selection and sort order. install() clears the list and registers
 * the provider, so a test calls it before image(); image() writes the file and appends its path
 * only when listed is true. Insert, update and delete change nothing and return null or 0, and
 * getType returns null.
 */
package create.photocollage.gamiphotoeditor.features.picker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The media store the pickers query (Robolectric has none): one DATA row per image the test writes. */
public class PickerMediaStore extends ContentProvider {
    /**
     * Static, so it outlives one test; install() empties it. The cursor returns the rows in the
     * order they were added.
     */
    public static final ArrayList<String> paths = new ArrayList<>();

    public static void install() {
        paths.clear();
        Robolectric.setupContentProvider(PickerMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Writes a size x size PNG under external storage and, when listed, adds it to the store. */
    public static String image(String relative, int size, long modified, boolean listed) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), relative);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < size; i++) {
            // Only the diagonal is set, and the rest stays transparent; for i = 15 the red channel
            // is 105.
            bitmap.setPixel(i, i, Color.rgb(i * 7 % 256, 40, 200));
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setLastModified takes milliseconds since the epoch, so a larger value is a newer file.
        file.setLastModified(modified);
        if (listed) {
            paths.add(file.getAbsolutePath());
        }
        return file.getAbsolutePath();
    }

    @Override public boolean onCreate() { return true; }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The projection is ignored: the cursor always has just the DATA column.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (String path : paths) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
