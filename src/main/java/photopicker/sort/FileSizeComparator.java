/*
 * Orders images by the size PickImageActivity.getSize reports for each item's file; SortImagesTask
 * uses it for mode 2, and the constructor argument is ignored.
 */
package photopicker.sort;

import create.photocollage.gamiphotoeditor.features.puzzle.photopicker.activity.PickImageActivity;

import photopicker.model.MediaItem;

import java.io.File;
import java.util.Comparator;

// Largest first
public class FileSizeComparator implements Comparator {

    public FileSizeComparator(SortImagesTask sortImagesTask) {
    }

    @Override
    public int compare(Object o, Object o2) {
        MediaItem item1 = (MediaItem) o;
        MediaItem item2 = (MediaItem) o2;
        File f1 = new File(item1.path);
        File f2 = new File(item2.path);
        // comp holds the ascending result, 1 when the first is larger; the block below flips it,
        // so a 5000-byte file against a 2000-byte one yields -1 and sorts first.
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

        if (comp > 0) {
            return -1;
        } else if (comp < 0) {
            return 1;
        } else {
            return 0;
        }
    }
}
