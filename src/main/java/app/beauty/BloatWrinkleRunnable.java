/*
 * Calls restore() on the fragment's deform filter, then applies bloat or wrinkle deformation
 * around every sticker on the editor view. The sign of currentMode picks the kind, and its
 * magnitude sets the number of repeats. For example, -3 gives three wrinkleDeform calls per
 * sticker, and 0 gives none.
 */
package app.beauty;

import android.graphics.PointF;

import app.sticker.ImageSticker;
import app.sticker.StickerBase;

public class BloatWrinkleRunnable implements Runnable {
    public final BeautyFragment.EditTask owner;
    public final float viewportWidth;
    public final float viewportHeight;

    public BloatWrinkleRunnable(final BeautyFragment.EditTask owner, final float viewportWidth, final float viewportHeight) {
        this.owner = owner;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    @Override
    public final void run() {
        // Nothing runs while the fragment has no deform filter.
        if (this.owner.fragment.deformFilter == null) {
            return;
        }
        this.owner.fragment.deformFilter.restore();
        for (final StickerBase stickerBase : this.owner.fragment.photoEditorView.getStickers()) {
            // Every sticker must be an ImageSticker, or this cast throws ClassCastException.
            final PointF position = ((ImageSticker) stickerBase).position;
            for (int i = 0; i < Math.abs(this.owner.fragment.currentMode); ++i) {
                if (this.owner.fragment.currentMode > 0) {
                    // The radius argument is half the sticker's radius, and the last argument is
                    // fixed at 0.03.
                    this.owner.fragment.deformFilter.bloatDeform(position.x, position.y, this.viewportWidth, this.viewportHeight, stickerBase.getRadius() / 2, 0.03f);
                } else if (this.owner.fragment.currentMode < 0) {
                    this.owner.fragment.deformFilter.wrinkleDeform(position.x, position.y, this.viewportWidth, this.viewportHeight, stickerBase.getRadius() / 2, 0.03f);
                }
            }
        }
    }
}
