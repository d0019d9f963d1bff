/*
 * Grid click handler of the album screen. It maps the tapped position to activity.albums and
 * starts MyPhotoCreationActivity with that album's name.
 */
package app.photo.editor.creation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import create.photocollage.gamiphotoeditor.creation.Creation_Activity;
import create.photocollage.gamiphotoeditor.creation.MyPhotoCreationActivity;

/**
 * Opens the album tapped in the grid; the photo screen finds its folder by the "Name" extra.
 */
public class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    public final Creation_Activity activity;

    public AlbumItemClickListener(Creation_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, MyPhotoCreationActivity.class);
        // position indexes albums directly, so the grid must list the albums in the same order; a
        // list shorter than the grid throws IndexOutOfBoundsException.
        intent.putExtra("Name", activity.albums.get(position).name);
        activity.startActivity(intent);
    }
}
