/*
 * Handles a sort-dialog choice: the index is stored as activity.sortMode and picks how
 * activity.albums is reordered, then the dialog is dismissed. Name and size orders sort the list
 * in place on the UI thread and refresh the album list at once; newest first runs on a
 * SortAlbumsTask, which sorts a copy and refreshes the list when it finishes.
 */
package photopicker.sort;

import android.content.DialogInterface;

import create.photocollage.gamiphotoeditor.features.puzzle.photopicker.activity.PickImageActivity;

import photopicker.model.MediaItem;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;

public class SortDialogListener implements DialogInterface.OnClickListener {
    public final PickImageActivity activity;

    public SortDialogListener(PickImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int choice) {
        switch (choice) {
            case 0:
                activity.sortMode = choice;
                // Name order ignores case, so Camera and camera compare equal and keep their
                // relative order, as Collections.sort is stable.
                Collections.sort(activity.albums, new Comparator() {
                    @Override
                    public int compare(Object o, Object o2) {
                        MediaItem item1 = (MediaItem) o;
                        MediaItem item2 = (MediaItem) o2;
                        int sComp = item1.name.compareToIgnoreCase(item2.name);
                        if (sComp != 0) {
                            return sComp;
                        }
                        else{
                            return sComp;
                        }
                    }
                });
                activity.refreshAlbumList();
                break;
            case 1:
                activity.sortMode = choice;
                // No refresh here: the task refreshes in onPostExecute, so the dialog closes
                // before the new order appears.
                new SortAlbumsTask(activity).execute(new String[0]);
                break;
            case 2:
                activity.sortMode = choice;
                // Largest first
                Collections.sort(activity.albums, new Comparator() {
                    @Override
                    public int compare(Object o, Object o2) {
                        MediaItem item1 = (MediaItem) o;
                        MediaItem item2 = (MediaItem) o2;
                        File f1 = new File(item1.path);
                        File f2 = new File(item2.path);
                        int comp = 0;
                        long k1 = PickImageActivity.getSize(f1);
                        long k2 = PickImageActivity.getSize(f2);
                        if (k1 > k2) {
                            comp = 1;
                        } else if (PickImageActivity.getSize(new File(item1.path)) == PickImageActivity.getSize(new File(item2.path))) {
                            comp = 0;
                        } else {
                            comp = -1;
                        }

                        // comp is ascending; flipping it puts larger albums first, e.g. 8000 bytes
                        // before 3000.
                        if (comp > 0) {
                            return -1;
                        } else if (comp < 0) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
                activity.refreshAlbumList();
                break;
            // Other indexes leave sortMode and the order unchanged but still dismiss the dialog.
            default:
                break;
        }
        activity.sortDialog.dismiss();
    }
}
