/*
 * Abstract base for overlay stickers. Subclasses supply the size, drawing and alpha, and this
 * class derives all geometry from the shared matrix. Corner points, center, angle and radius all
 * map the sticker's local box through matrix. contains() maps a touch back through the inverse of
 * matrix.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * A picture placed over the photo. matrix maps the sticker's own box (0,0)-(width,height) into
 * the view.
 */
public abstract class StickerBase {

    /**
     * Starts as the identity, so a new sticker sits at the view's top-left at its natural size.
     */
    public Matrix matrix = new Matrix();
    public boolean flipped;
    public boolean visible = true;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void setAlpha(int alpha);

    public abstract int getAlpha();

    public RectF getBounds() {
        // The local box before the matrix is applied; each call returns a new RectF.
        return new RectF(0, 0, getWidth(), getHeight());
    }

    // Corners in view coordinates: left-top, right-top, left-bottom, right-bottom (x, y pairs).
    public float[] getMappedBoundPoints() {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public void getMappedCenterPoint(PointF point) {
        // Float division keeps half pixels: a width of 101 gives a center x of 50.5.
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        point.set(center[0], center[1]);
    }

    // Rotation in degrees, read so that a horizontal flip does not change it.
    public float getCurrentAngle() {
        float[] values = new float[9];
        matrix.getValues(values);
        // For rotation θ at scale s, MSKEW_X is -s·sinθ and MSCALE_Y is s·cosθ, so atan2 yields θ;
        // at 90° with s = 2 the values are -2 and 0, giving 90.
        return (float) Math.toDegrees(Math.atan2(-values[Matrix.MSKEW_X], values[Matrix.MSCALE_Y]));
    }

    // Half the width as drawn, after scaling.
    public float getRadius() {
        float[] values = new float[9];
        matrix.getValues(values);
        // The hypotenuse of the first matrix column is the x scale at any rotation: width 80 at
        // scale 2, rotated 30°, gives 80·2/2 = 80.
        return getWidth() * (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]) / 2f;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // If matrix can't be inverted (for example at zero scale), invert() returns false and
        // leaves inverse as the identity, so the touch is tested in view coordinates.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        // The test runs in local space, so a rotated sticker's hit area follows its rotated
        // outline, not an axis-aligned box.
        return getBounds().contains(point[0], point[1]);
    }
}
