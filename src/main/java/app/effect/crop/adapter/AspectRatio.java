/*
 * Mutable width and height pair. getRatio divides as float, so 16:9 gives about 1.78, and a height
 * of 0 gives Infinity, or NaN when width is also 0.
 */
package app.effect.crop.adapter;

/**
 * One width:height pair of the ratio palette.
 */
public class AspectRatio {
    public int width;
    public int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public float getRatio() {
        return (float) width / height;
    }
}
