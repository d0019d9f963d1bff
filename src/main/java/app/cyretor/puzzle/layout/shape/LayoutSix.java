/*
 * Shaped collage layout chosen from two spec strings and passed to PuzzleLayout.
 */
package app.cyretor.puzzle.layout.shape;

import create.photocollage.gamiphotoeditor.features.puzzle.PuzzleLayout;

public class LayoutSix extends PuzzleLayout {

    public static final String[] VARIANTS = {"H 1:3 5:1", "V 1:3 5:1"};

    /**
     * Only variants 0 and 1 are valid; others throw.
     */
    public LayoutSix(int variant) {
        super(VARIANTS[variant]);
    }
}
