/*
 * Click handler for one cell of the photo grid. It stores the cell's position in the static
 * MyPhotoCreationActivity.selectedPosition and then starts MyPhotoShowingActivity.
 */
package app.photo.editor.creation;

import android.content.Intent;
import android.view.View;

import create.photocollage.gamiphotoeditor.creation.MyPhotoCreationActivity;
import create.photocollage.gamiphotoeditor.creation.MyPhotoShowingActivity;

/**
 * Opens the full-screen viewer at the tapped photo; the viewer reads the static position.
 */
public class PhotoClickListener implements View.OnClickListener {
    public final MyPhotoCreationActivity.PhotoAdapter adapter;
    public final int position;

    public PhotoClickListener(MyPhotoCreationActivity.PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Set before startActivity, so the value is in place when the new screen is created; the
        // position is the one captured when this listener was built.
        MyPhotoCreationActivity.selectedPosition = position;
        adapter.activity.startActivity(new Intent(adapter.activity, MyPhotoShowingActivity.class));
    }
}
