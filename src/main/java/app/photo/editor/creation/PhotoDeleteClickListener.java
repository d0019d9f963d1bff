/*
 * Delete button for one cell of the photo grid, behind a dialog that can't be cancelled. On Yes,
 * the listener deletes the file and, only if that worked, has the media scanner rescan the path.
 * It then removes the path from adapter.photoPaths and redraws the grid. No only closes the
 * dialog.
 */
package app.photo.editor.creation;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import create.photocollage.gamiphotoeditor.creation.MyPhotoCreationActivity;

import java.io.File;

/**
 * Deletes one photo of the grid after a Yes/No dialog, then drops it from the list.
 */
public class PhotoDeleteClickListener implements View.OnClickListener {
    public final MyPhotoCreationActivity.PhotoAdapter adapter;
    public final int position;

    public PhotoDeleteClickListener(MyPhotoCreationActivity.PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With setCancelable(false), the back key and taps outside do not close the dialog; only
        // Yes or No does.
        new AlertDialog.Builder(adapter.activity).setTitle("Delete Image").setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        File file = new File(adapter.photoPaths.get(position));
                        if (file.delete()) {
                            // Lets the media store drop its record of the file.
                            MediaScannerConnection.scanFile(adapter.activity, new String[]{file.getPath()}, null, null);
                        }
                        // The path is removed even when delete() returned false, so the grid drops
                        // the entry either way.
                        adapter.photoPaths.remove(position);
                        // A full refresh, because every cell after the removed one has moved up by
                        // one position.
                        adapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton("No", null).show();
    }
}
