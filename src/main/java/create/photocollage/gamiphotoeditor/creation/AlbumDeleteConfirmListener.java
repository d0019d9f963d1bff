/*
 * Runs when album deletion is confirmed. It empties the album's folder on disk, drops the album
 * from the adapter's list, refreshes the grid and reports the result in a snackbar.
 */
package create.photocollage.gamiphotoeditor.creation;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import create.photocollage.gamiphotoeditor.R;

import java.io.File;

public class AlbumDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final AlbumDeleteClickListener clickListener;

    public AlbumDeleteConfirmListener(AlbumDeleteClickListener myAlbumDeleteClickListener) {
        this.clickListener = myAlbumDeleteClickListener;
    }

    @Override
    @SuppressLint({"WrongConstant", "ResourceType"})
    public void onClick(DialogInterface dialogInterface, int i) {
        File file = new File(this.clickListener.adapter.albums.get(this.clickListener.position).path);
        if (file.exists()) {
            // Only entries directly inside the folder are deleted, and the folder itself stays;
            // loadAlbums skips empty folders, so the album does not come back on the next load.
            for (String name : file.list()) {
                new File(file, name).delete();
            }
        }
        // The adapter's list is the same list Creation_Activity fills, so the activity's albums
        // shrink too.
        this.clickListener.adapter.albums.remove(this.clickListener.position);
        this.clickListener.adapter.notifyDataSetChanged();
        if (this.clickListener.adapter.albums.size() == 0) {
            ((Creation_Activity) this.clickListener.adapter.activity).noDataView.setVisibility(View.VISIBLE);
        }
        // The snackbar is attached to the activity's content root view and uses the album_delete
        // string.
        Snackbar.make(this.clickListener.adapter.activity.findViewById(android.R.id.content), this.clickListener.adapter.activity.getString(R.string.album_delete), Snackbar.LENGTH_SHORT).show();
    }
}
