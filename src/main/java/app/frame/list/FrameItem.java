/*
 * Plain data for one frame: thumbnail address, file address and folder name.
 */
package app.frame.list;

public class FrameItem {
    public String thumbnailUrl;
    public String fileUrl;
    public String folder;
}
