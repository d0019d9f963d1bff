package photopicker.listener;

/**
 * Marks the screen that opens an album picked in the album list.
 */
public interface AlbumSelectListener {
}
