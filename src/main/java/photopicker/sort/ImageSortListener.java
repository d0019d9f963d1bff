/*
 * Applies a sort choice from a dialog list: the tapped row index becomes the activity's sortMode
 * and is passed to a new SortImagesTask. Only rows below 3 have any effect.
 */
package photopicker.sort;

import android.content.DialogInterface;

import create.photocollage.gamiphotoeditor.features.puzzle.photopicker.activity.PickImageActivity;

public class ImageSortListener implements DialogInterface.OnClickListener {
    public final PickImageActivity activity;

    public ImageSortListener(PickImageActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int choice) {
        // Rows 0 to 2 (name, newest, largest) are the sortMode values of the album sort. Any other
        // index changes neither sortMode nor the image list.
        if (choice < 3) {
            // sortMode is written before the task starts, so the activity's setting already names
            // the new order while sorting runs.
            activity.sortMode = choice;
            new SortImagesTask(activity, choice).execute(new String[0]);
        }

    }
}
