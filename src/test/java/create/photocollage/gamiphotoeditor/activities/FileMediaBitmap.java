/*
 * Replaces MediaStore.Images.Media.getBitmap in Robolectric with a real decode of the file at the
 * Uri's path. Code under test then sees the photo's actual pixels. The resolver is ignored, and
 * the stream is closed after decoding.
 */
package create.photocollage.gamiphotoeditor.activities;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;

/** Robolectric's own MediaStore answers getBitmap with a blank 100x100 bitmap; this decodes the file. */
@Implements(MediaStore.Images.Media.class)
public class FileMediaBitmap {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (FileInputStream in = new FileInputStream(uri.getPath())) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
