/*
 * Orders albums newest first by the last-modified time of the File at each item's path: a later
 * time returns -1 and sorts earlier, equal times return 0. SortAlbumsTask uses it and the
 * constructor argument is ignored.
 */
package photopicker.sort;

import photopicker.model.MediaItem;

import java.io.File;
import java.util.Comparator;

public class AlbumNewestFirstComparator implements Comparator {

    public AlbumNewestFirstComparator(SortAlbumsTask sortAlbumsTask) {
    }

    @Override
    public int compare(Object o, Object o2) {
        MediaItem item1 = (MediaItem) o;
        MediaItem item2 = (MediaItem) o2;
        File f1 = new File(item1.path);
        File f2 = new File(item2.path);
        if (f1.lastModified() > f2.lastModified()) {
            return -1;
        } else if (f1.lastModified() < f2.lastModified()) {
            return 1;
        } else {
            return 0;
        }
    }
}
