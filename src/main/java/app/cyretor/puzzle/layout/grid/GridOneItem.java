/*
 * Collage layout chosen by index from VARIANTS and passed unchanged to PuzzleLayout.
 */
package app.cyretor.puzzle.layout.grid;

import create.photocollage.gamiphotoeditor.features.puzzle.PuzzleLayout;

public class GridOneItem extends PuzzleLayout {

    public static final String[] VARIANTS = {"H 1:1", "H 1:2 0:1", "H 0:1 1:2", "V 1:2 0:1", "V 0:1 1:2", "H 0:1 1:4 0:1"};

    /**
     * Valid variants are 0 to 5; others throw ArrayIndexOutOfBoundsException.
     */
    public GridOneItem(int variant) {
        super(VARIANTS[variant]);
    }
}
