/*
 * Shaped collage layout chosen by index from seven spec strings and passed unchanged to
 * PuzzleLayout.
 */
package app.cyretor.puzzle.layout.shape;

import create.photocollage.gamiphotoeditor.features.puzzle.PuzzleLayout;

public class LayoutFour extends PuzzleLayout {

    public static final String[] VARIANTS = {"H 1:2 3:1", "H 3:1 1:2", "V 1:2 3:1", "V 3:1 1:2", "V 1:1 2:1 1:1", "H 2:2 2:1", "V 2:2 2:1"};

    /**
     * Valid variants are 0 to 6; others throw ArrayIndexOutOfBoundsException.
     */
    public LayoutFour(int variant) {
        super(VARIANTS[variant]);
    }
}
