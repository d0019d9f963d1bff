package photopicker.listener;

/**
 * Marks the screen that collects the images picked in the image grid.
 */
public interface ImageSelectListener {
}
