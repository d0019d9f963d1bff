/*
 * Shaped collage layout chosen from two spec strings and passed to PuzzleLayout.
 */
package app.cyretor.puzzle.layout.shape;

import create.photocollage.gamiphotoeditor.features.puzzle.PuzzleLayout;

public class LayoutTwo extends PuzzleLayout {

    public static final String[] VARIANTS = {"H 0:1 2:4 0:1", "V 0:1 2:4 0:1"};

    /**
     * Only variants 0 and 1 are valid; others throw.
     */
    public LayoutTwo(int variant) {
        super(VARIANTS[variant]);
    }
}
