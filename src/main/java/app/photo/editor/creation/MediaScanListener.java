/*
 * Scan-completion callback with an empty body: it keeps no reference to the activity and ignores
 * the path and uri, so a finished scan triggers nothing.
 */
package app.photo.editor.creation;

import android.media.MediaScannerConnection;
import android.net.Uri;

import create.photocollage.gamiphotoeditor.creation.MyPhotoShowingActivity;

/**
 * Told when the media store has rescanned a deleted photo. The viewer has already restarted by
 * then, so nothing is left to do.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanListener(MyPhotoShowingActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
