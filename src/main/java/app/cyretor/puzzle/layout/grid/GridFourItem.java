/*
 * Collage layout chosen by index from VARIANTS and passed unchanged to PuzzleLayout.
 */
package app.cyretor.puzzle.layout.grid;

import create.photocollage.gamiphotoeditor.features.puzzle.PuzzleLayout;

public class GridFourItem extends PuzzleLayout {

    public static final String[] VARIANTS = {"H 2:1 2:1", "H 4:1", "V 4:1", "H 1:1 3:1", "H 3:1 1:1", "V 1:1 3:1", "V 3:1 1:1", "H 1:1 2:1 1:1"};

    /**
     * Valid variants are 0 to 7; other indexes throw ArrayIndexOutOfBoundsException.
     */
    public GridFourItem(int variant) {
        super(VARIANTS[variant]);
    }
}
