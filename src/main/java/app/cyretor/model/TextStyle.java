/*
 * Mutable value object for text appearance, plus a nested shadow type and a factory of preset
 * shadows. Fields are public and set directly, and nothing here checks their ranges.
 * getShadowPresets builds a new list on each call, so callers may reorder or edit it without
 * affecting later calls.
 */
package app.cyretor.model;

import android.graphics.Color;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

public class TextStyle {

    public String fontFamily;
    public int textColor;
    public int textSize;
    public boolean italic;
    public boolean underline;
    public int alpha;
    public Shader shader;
    public int rotation;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int strokeWidth;
    public int strokeColor;
    public int opacity;
    public int lineSpacing;
    public int letterSpacing;
    public int gravity;
    public ShadowStyle shadow;
    public String hint;
    public int blurRadius;
    public int cornerRadius;


    /**
     * Shadow blur radius, horizontal and vertical offset, and ARGB colour, stored exactly as
     * given.
     */
    public static class ShadowStyle {
        public int radius;
        public int dx;
        public int dy;

        public int color;

        public ShadowStyle(int radius, int dx, int dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }


    /**
     * Builds 25 presets: index 0 has zero radius and zero offset, followed by four groups of six
     * colours, one group for each diagonal offset direction.
     */
    public static List<ShadowStyle> getShadowPresets() {
        List<ShadowStyle> list = new ArrayList<ShadowStyle>();

        // Every offset preset moves the shadow 4 units on each axis and blurs it with radius 8, so
        // changing these alters all 24 of them.
        int shiftValue = 4;
        int radius = 8;

        list.add(new ShadowStyle(0, 0, 0, Color.CYAN));

        // Group 1, indexes 1 to 6: dx +4, dy +4.
        list.add(new ShadowStyle(radius, shiftValue, shiftValue, Color.parseColor("#FF1493")));
        list.add(new ShadowStyle(radius, shiftValue, shiftValue, Color.MAGENTA));
        list.add(new ShadowStyle(radius, shiftValue, shiftValue, Color.parseColor("#24ffff")));
        list.add(new ShadowStyle(radius, shiftValue, shiftValue, Color.YELLOW));
        list.add(new ShadowStyle(radius, shiftValue, shiftValue, Color.WHITE));
        list.add(new ShadowStyle(radius, shiftValue, shiftValue, Color.GRAY));

        // Group 2, indexes 7 to 12: dx -4, dy -4, the mirror of group 1; its sixth colour is a
        // parsed hex value instead of Color.GRAY.
        list.add(new ShadowStyle(radius, -shiftValue, -shiftValue, Color.parseColor("#FF1493")));
        list.add(new ShadowStyle(radius, -shiftValue, -shiftValue, Color.MAGENTA));
        list.add(new ShadowStyle(radius, -shiftValue, -shiftValue, Color.parseColor("#24ffff")));
        list.add(new ShadowStyle(radius, -shiftValue, -shiftValue, Color.YELLOW));
        list.add(new ShadowStyle(radius, -shiftValue, -shiftValue, Color.WHITE));
        list.add(new ShadowStyle(radius, -shiftValue, -shiftValue, Color.parseColor("#696969")));

        // Group 3, indexes 13 to 18: dx -4, dy +4.
        list.add(new ShadowStyle(radius, -shiftValue, shiftValue, Color.parseColor("#FF1493")));
        list.add(new ShadowStyle(radius, -shiftValue, shiftValue, Color.MAGENTA));
        list.add(new ShadowStyle(radius, -shiftValue, shiftValue, Color.parseColor("#24ffff")));
        list.add(new ShadowStyle(radius, -shiftValue, shiftValue, Color.YELLOW));
        list.add(new ShadowStyle(radius, -shiftValue, shiftValue, Color.WHITE));
        list.add(new ShadowStyle(radius, -shiftValue, shiftValue, Color.parseColor("#696969")));

        // Group 4, indexes 19 to 24: dx +4, dy -4; the first five colours repeat in the same order
        // in every group, so index i and i+6 share a colour there.
        list.add(new ShadowStyle(radius, shiftValue, -shiftValue, Color.parseColor("#FF1493")));
        list.add(new ShadowStyle(radius, shiftValue, -shiftValue, Color.MAGENTA));
        list.add(new ShadowStyle(radius, shiftValue, -shiftValue, Color.parseColor("#24ffff")));
        list.add(new ShadowStyle(radius, shiftValue, -shiftValue, Color.YELLOW));
        list.add(new ShadowStyle(radius, shiftValue, -shiftValue, Color.WHITE));
        list.add(new ShadowStyle(radius, shiftValue, -shiftValue, Color.parseColor("#696969")));


        return list;
    }
}
