/*
 * Plain field holder with no logic; any field not set stays null.
 */
package photopicker.model;

/**
 * One album or one image of the collage picker. For an album, path is the folder and imagePath its
 * cover; for an image, both are the file.
 */
public class MediaItem {
    public String name;
    public String path;
    public String imagePath;
}
