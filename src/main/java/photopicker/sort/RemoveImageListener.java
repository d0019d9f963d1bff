/*
 * Delete-button handler for one thumbnail in the selection strip: it removes that view from
 * selectedContainer, drops its item from selectedImages and refreshes the count, keeping strip,
 * list and count in step.
 */
package photopicker.sort;

import android.view.View;

import create.photocollage.gamiphotoeditor.features.puzzle.photopicker.activity.PickImageActivity;

import photopicker.model.MediaItem;

public class RemoveImageListener implements View.OnClickListener {
    public final PickImageActivity activity;
    public final View view;
    public final MediaItem image;

    public RemoveImageListener(PickImageActivity activity, View view, MediaItem image) {
        this.activity = activity;
        this.view = view;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        activity.selectedContainer.removeView(view);
        activity.selectedImages.remove(image);
        activity.updateSelectedCount();
    }
}
