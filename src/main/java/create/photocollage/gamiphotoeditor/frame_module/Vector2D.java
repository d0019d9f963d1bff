/*
 * A PointF that can scale itself in place to unit length.
 */
package create.photocollage.gamiphotoeditor.frame_module;

import android.graphics.PointF;

/**
 * A 2D vector of the pointer spread; PointF gives x, y and set, this adds the in-place normalize.
 */
public class Vector2D extends PointF {

    // Scales to length 1 so only the direction is left
    public void normalize() {
        // A zero vector gives 0/0, so both components become NaN.
        float length = length();
        x /= length;
        y /= length;
    }
}
