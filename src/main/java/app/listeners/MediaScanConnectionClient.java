/*
 * Media scanner client created for the edit screen's save task. Neither the connection callback
 * nor the scan-completed callback takes any action, so this client never requests a scan itself.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

public class MediaScanConnectionClient implements MediaScannerConnection.MediaScannerConnectionClient {

   public MediaScanConnectionClient(EditImageActivity.SaveImageTask saveImageTask) {
   }

   @Override
   public void onMediaScannerConnected() {
   }

   @Override
   public void onScanCompleted(String path, Uri uri) {
   }
}
