/*
 * Keeps the old support-library class name working by passing both constructors straight to the
 * androidx ExifInterface, with no behaviour of its own.
 */
package android.support.media;

import java.io.IOException;
import java.io.InputStream;

/**
 * Picasso 2.71828 reads EXIF through the support-library class name; no Jetifier maps it to
 * androidx here.
 */
public class ExifInterface extends androidx.exifinterface.media.ExifInterface {

    public ExifInterface(String filename) throws IOException {
        super(filename);
    }

    public ExifInterface(InputStream inputStream) throws IOException {
        super(inputStream);
    }
}
