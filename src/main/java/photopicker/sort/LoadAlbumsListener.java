package photopicker.sort;

import android.content.DialogInterface;

import create.photocollage.gamiphotoeditor.features.puzzle.photopicker.activity.PickImageActivity;

public class LoadAlbumsListener implements DialogInterface.OnClickListener {
    public final PickImageActivity activity;

    public LoadAlbumsListener(PickImageActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int choice) {
        // Only choice 0 (name order) is handled. Any other index changes neither sortMode nor the
        // image list.
        if (choice == 0) {
            activity.sortMode = choice;
            new SortImagesTask(activity, choice).execute(new String[0]);
        }

    }
}
