/*
 * Shaped collage layout chosen by index from six spec strings and passed unchanged to
 * PuzzleLayout.
 */
package app.cyretor.puzzle.layout.shape;

import create.photocollage.gamiphotoeditor.features.puzzle.PuzzleLayout;

public class LayoutThree extends PuzzleLayout {

    public static final String[] VARIANTS = {"H 1:2 2:1", "H 2:1 1:2", "V 1:2 2:1", "V 2:1 1:2", "H 1:1 1:1 1:1", "V 1:1 1:1 1:1"};

    /**
     * Valid variants are 0 to 5; others throw ArrayIndexOutOfBoundsException.
     */
    public LayoutThree(int variant) {
        super(VARIANTS[variant]);
    }
}
