/*
 * Plain holder of public, mutable String fields with no logic; every field starts null.
 */
package app.editor.ads.house;

/**
 * One house ad read from the "data" array: its image, id and the page it opens.
 */
public class AdItem {
    public String image;
    public String id;
    public String url;
}
