/*
 * Plain data holder for one album row; each field is a public String that the code listing the
 * albums fills in.
 */
package app.photo.editor.creation;

/**
 * One album folder of My Creations: its path and name, the file count as text and the cover file.
 */
public class AlbumInfo {
    public String path;
    public String name;
    public String itemCount;
    public String imagePath;
}
