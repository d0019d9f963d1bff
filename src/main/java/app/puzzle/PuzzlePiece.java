/*
 * Holds one Drawable; the reference is fixed at construction, though the drawable's own state can
 * still change.
 */
package app.puzzle;

import android.graphics.drawable.Drawable;

/**
 * One photo of the collage; the view draws it into the layout area of the same index.
 */
public class PuzzlePiece {
    public final Drawable drawable;

    public PuzzlePiece(Drawable drawable) {
        this.drawable = drawable;
    }
}
