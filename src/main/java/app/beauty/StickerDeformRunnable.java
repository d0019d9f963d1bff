/*
 * After a restore() of the fragment's deform filter, finds six points on each sticker's on-screen
 * rectangle and calls forwardDeform on each one with a horizontal shift. A positive strength
 * shifts every point toward the middle, and a negative one shifts every point outward. The
 * magnitude of strength sets how many times the six calls repeat, so zero does nothing.
 */
package app.beauty;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

import app.sticker.ImageSticker;

public class StickerDeformRunnable implements Runnable {
    public final BeautyFragment.EditTask owner;
    public final float viewportWidth;
    public final float viewportHeight;
    public final int strength;

    public StickerDeformRunnable(final BeautyFragment.EditTask owner, final int strength, final float viewportWidth, final float viewportHeight) {
        this.owner = owner;
        this.strength = strength;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    @Override
    public void run() {
        if (this.owner.fragment.deformFilter == null) {
            return;
        }
        this.owner.fragment.deformFilter.restore();
        // The double cast is unchecked, so each sticker must really be an ImageSticker, or the
        // loop throws ClassCastException.
        for (final ImageSticker imageSticker : (List<ImageSticker>) (List) this.owner.fragment.photoEditorView.getStickers()) {
            final PointF position = imageSticker.position;
            final RectF rectF = new RectF();
            final RectF bounds = imageSticker.getBounds();
            // rectF becomes the axis-aligned box around the sticker's bounds after its matrix, so
            // the points follow its current translation and scale.
            imageSticker.matrix.mapRect(rectF, bounds);
            // This is integer division: a scale of 45 gives a shift of 22.
            final int offset = imageSticker.scale / 2;
            // Take left 100, right 300, top 200, bottom 400 and position.x 200. This gives
            // leftMidX 150, leftQuarterX 125, centerY 300, upperY 250, rightMidX 250 and
            // rightQuarterX 275, which form three rows: the top corners, points a quarter of the
            // way down, and points at mid-height.
            final float leftMidX = (rectF.left + position.x) / 2.0f;
            final float leftQuarterX = rectF.left + (leftMidX - rectF.left) / 2.0f;
            final float centerY = (rectF.bottom + rectF.top) / 2.0f;
            final float upperY = rectF.top + (centerY - rectF.top) / 2.0f;
            final float rightMidX = (position.x + rectF.right) / 2.0f;
            final float rightQuarterX = rectF.right - (rectF.right - rightMidX) / 2.0f;
            for (int i = 0; i < Math.abs(this.strength); ++i) {
                if (this.strength > 0) {
                    // Each call moves a point from its first pair to its second pair. Here
                    // right-side points move left by offset and left-side points move right. The
                    // last argument grows from 0.002 at the top corners to 0.007 at mid-height.
                    this.owner.fragment.deformFilter.forwardDeform(rectF.right, rectF.top, rectF.right - offset, rectF.top, this.viewportWidth, this.viewportHeight, imageSticker.scale, 0.002f);
                    this.owner.fragment.deformFilter.forwardDeform(rightQuarterX, upperY, rightQuarterX - offset, upperY, this.viewportWidth, this.viewportHeight, imageSticker.scale, 0.005f);
                    this.owner.fragment.deformFilter.forwardDeform(rightMidX, centerY, rightMidX - offset, centerY, this.viewportWidth, this.viewportHeight, imageSticker.scale, 0.007f);
                    this.owner.fragment.deformFilter.forwardDeform(rectF.left, rectF.top, rectF.left + offset, rectF.top, this.viewportWidth, this.viewportHeight, imageSticker.scale, 0.002f);
                    this.owner.fragment.deformFilter.forwardDeform(leftQuarterX, upperY, leftQuarterX + offset, upperY, this.viewportWidth, this.viewportHeight, imageSticker.scale, 0.005f);
                    this.owner.fragment.deformFilter.forwardDeform(leftMidX, centerY, leftMidX + offset, centerY, this.viewportWidth, this.viewportHeight, imageSticker.scale, 0.007f);
                }
                else {
                    // This branch reverses the direction: right-side points move right and
                    // left-side points move left. The top-left call lists its pair the other way
                    // round, which still moves it leftward.
                    this.owner.fragment.deformFilter.forwardDeform(rectF.right, rectF.top, rectF.right + offset, rectF.top, this.viewportWidth, this.viewportHeight, imageSticker.scale, 0.002f);
                    this.owner.fragment.deformFilter.forwardDeform(rightQuarterX, upperY, rightQuarterX + offset, upperY, this.viewportWidth, this.viewportHeight, imageSticker.scale, 0.005f);
                    this.owner.fragment.deformFilter.forwardDeform(rightMidX, centerY, rightMidX + offset, centerY, this.viewportWidth, this.viewportHeight, imageSticker.scale, 0.007f);
                    this.owner.fragment.deformFilter.forwardDeform(rectF.left + offset, rectF.top, rectF.left, rectF.top, this.viewportWidth, this.viewportHeight, imageSticker.scale, 0.002f);
                    this.owner.fragment.deformFilter.forwardDeform(leftQuarterX, upperY, leftQuarterX - offset, upperY, this.viewportWidth, this.viewportHeight, imageSticker.scale, 0.005f);
                    this.owner.fragment.deformFilter.forwardDeform(leftMidX, centerY, leftMidX - offset, centerY, this.viewportWidth, this.viewportHeight, imageSticker.scale, 0.007f);
                }
            }
        }
    }
}
