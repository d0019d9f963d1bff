/*
 * After a restore() of the fragment's deform filter, pushes the left and right edges of every
 * sticker horizontally at the sticker's center height. The sign of strength picks the direction,
 * and its magnitude sets the number of repeats, so zero does nothing.
 */
package app.beauty;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

import app.sticker.ImageSticker;

public class StickerForwardDeformRunnable implements Runnable {
    public final BeautyFragment.EditTask owner;
    public final float viewportWidth;
    public final float viewportHeight;
    public final int strength;

    public StickerForwardDeformRunnable(final BeautyFragment.EditTask owner, final int strength, final float viewportWidth, final float viewportHeight) {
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
        // The cast is unchecked, so every sticker must be an ImageSticker.
        for (final ImageSticker imageSticker : (List<ImageSticker>) (List) this.owner.fragment.photoEditorView.getStickers()) {
            final PointF position = imageSticker.position;
            final RectF rectF = new RectF();
            final RectF bounds = imageSticker.getBounds();
            // rectF becomes the sticker's bounds mapped by its matrix, so the edges are in view
            // coordinates.
            imageSticker.matrix.mapRect(rectF, bounds);
            for (int i = 0; i < Math.abs(this.strength); ++i) {
                if (this.strength > 0) {
                    // Positive strength moves each edge from 20 inside to 20 outside with a fixed
                    // 20x20 size. viewportWidth and viewportHeight apply only in the other branch.
                    this.owner.fragment.deformFilter.forwardDeform(rectF.right - 20.0f, position.y, rectF.right + 20.0f, position.y, 20.0f, 20.0f, imageSticker.scale, 0.01f);
                    this.owner.fragment.deformFilter.forwardDeform(rectF.left + 20.0f, position.y, rectF.left - 20.0f, position.y, 20.0f, 20.0f, imageSticker.scale, 0.01f);
                }
                else {
                    // Negative strength mirrors the other branch. With right at 300, the right
                    // edge moves from 320 to 280, and the left edge likewise moves from 20 outside
                    // to 20 inside, so both edges pull inward.
                    this.owner.fragment.deformFilter.forwardDeform(rectF.right + 20.0f, position.y, rectF.right - 20.0f, position.y, this.viewportWidth, this.viewportHeight, imageSticker.scale, 0.01f);
                    this.owner.fragment.deformFilter.forwardDeform(rectF.left - 20.0f, position.y, rectF.left + 20.0f, position.y, this.viewportWidth, this.viewportHeight, imageSticker.scale, 0.01f);
                }
            }
        }
    }
}
