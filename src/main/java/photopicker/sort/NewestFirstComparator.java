/*
 * Orders images by the last-modified time of each item's file, newest first; SortImagesTask uses
 * it for mode 1 and the constructor argument is ignored.
 */
package photopicker.sort;

import photopicker.model.MediaItem;

import java.io.File;
import java.util.Comparator;

public class NewestFirstComparator implements Comparator {

    public NewestFirstComparator(SortImagesTask sortImagesTask) {
    }

    @Override
    public int compare(Object o, Object o2) {
        MediaItem item1 = (MediaItem) o;
        MediaItem item2 = (MediaItem) o2;
        File f1 = new File(item1.path);
        File f2 = new File(item2.path);
        int comp = 0;

        if (f1.lastModified() > f2.lastModified()) {
            comp = 1;
        } else if (f1.lastModified() == f2.lastModified()) {
            comp = 0;
        } else {
            comp = -1;
        }

        // Flips the ascending comp, so the newer file returns -1 and sorts first.
        if (comp > 0) {
            return -1;
        } else if (comp < 0) {
            return 1;
        } else {
            return 0;
        }
    }
}
