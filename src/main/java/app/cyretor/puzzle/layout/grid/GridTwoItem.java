/*
 * Collage layout chosen by index from VARIANTS and passed unchanged to PuzzleLayout.
 */
package app.cyretor.puzzle.layout.grid;

import create.photocollage.gamiphotoeditor.features.puzzle.PuzzleLayout;

public class GridTwoItem extends PuzzleLayout {

    public static final String[] VARIANTS = {"H 1:1 1:1", "V 1:1 1:1", "H 1:2 1:1", "H 1:1 1:2", "V 1:2 1:1", "V 1:1 1:2"};

    /**
     * Valid variants are 0 to 5; others throw ArrayIndexOutOfBoundsException.
     */
    public GridTwoItem(int variant) {
        super(VARIANTS[variant]);
    }
}
