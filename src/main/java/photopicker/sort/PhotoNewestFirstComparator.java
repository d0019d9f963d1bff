/*
 * Orders items newest first by the last-modified time of the file at each path, returning -1 when
 * the first is newer; a missing file reports 0 and sorts last. The AlbumImagesTask argument is
 * ignored.
 */
package photopicker.sort;

import create.photocollage.gamiphotoeditor.features.puzzle.photopicker.activity.PickImageActivity;

import photopicker.model.MediaItem;

import java.io.File;
import java.util.Comparator;

public class PhotoNewestFirstComparator implements Comparator {

    public PhotoNewestFirstComparator(PickImageActivity.AlbumImagesTask task) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        MediaItem item1 = (MediaItem) o1;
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
