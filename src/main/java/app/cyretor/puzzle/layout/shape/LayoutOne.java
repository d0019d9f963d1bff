/*
 * Shaped collage layout chosen by index from four spec strings and passed to PuzzleLayout.
 */
package app.cyretor.puzzle.layout.shape;

import create.photocollage.gamiphotoeditor.features.puzzle.PuzzleLayout;

public class LayoutOne extends PuzzleLayout {

    public static final String[] VARIANTS = {"H 0:1 1:6 0:1", "V 0:1 1:6 0:1", "H 1:3 0:1", "H 0:1 1:3"};

    /**
     * Valid variants are 0 to 3; others throw an exception.
     */
    public LayoutOne(int variant) {
        super(VARIANTS[variant]);
    }
}
