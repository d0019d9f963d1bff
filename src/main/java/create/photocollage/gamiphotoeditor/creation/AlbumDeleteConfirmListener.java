package create.photocollage.gamiphotoeditor.creation;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import com.google.android.material.snackbar.Snackbar;

import create.photocollage.gamiphotoeditor.R;

import java.io.File;

/**
 * Yes handler of the album delete dialog. It empties the folder on disk, then drops the album from
 * the adapter.
 */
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
            // Deletes only the folder's direct entries, not the folder itself. The results of
            // delete are not checked.
            for (String file2 : file.list()) {
                new File(file, file2).delete();
            }
        }
        // Removes by the position captured when the row was bound.
        this.clickListener.adapter.albums.remove(this.clickListener.position);
        this.clickListener.adapter.notifyDataSetChanged();
        // 0 is View.VISIBLE.
        if (this.clickListener.adapter.albums.size() == 0) {
            ((Creation_Activity) this.clickListener.adapter.activity).noDataView.setVisibility(0);
        }
        // 16908290 is android.R.id.content and -1 is Snackbar.LENGTH_SHORT.
        Snackbar.make(this.clickListener.adapter.activity.findViewById(16908290), this.clickListener.adapter.activity.getString(R.string.album_delete), -1).show();
    }
}
