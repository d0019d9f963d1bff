/*
 * Orders images by name alphabetically, ignoring case, so apple sorts before Banana;
 * SortImagesTask uses it for mode 0.
 */
package photopicker.sort;

import photopicker.model.MediaItem;

import java.util.Comparator;

public class NameComparator implements Comparator {

    public NameComparator(SortImagesTask sortImagesTask) {
    }

    @Override
    public int compare(Object o, Object o2) {
        MediaItem item1 = (MediaItem) o;
        MediaItem item2 = (MediaItem) o2;

        return item1.name.compareToIgnoreCase(item2.name);
    }
}
