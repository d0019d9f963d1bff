/*
 * Receives the media scanner's completion for a puzzle save; onScanCompleted takes no action with
 * the scanned path or URI.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import create.photocollage.gamiphotoeditor.activities.PuzzleViewActivity;

public class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

   public MediaScanCompletedListener(PuzzleViewActivity.PuzzleSaveTask puzzleSaveTask) {
   }

   @Override
   public void onScanCompleted(String path, Uri uri) {
   }
}
