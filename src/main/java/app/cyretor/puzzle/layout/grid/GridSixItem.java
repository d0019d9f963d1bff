/*
 * Collage layout chosen by index from twelve VARIANTS strings, each passed unchanged to
 * PuzzleLayout's constructor.
 */
package app.cyretor.puzzle.layout.grid;

import create.photocollage.gamiphotoeditor.features.puzzle.PuzzleLayout;

public class GridSixItem extends PuzzleLayout {

    public static final String[] VARIANTS = {"H 3:1 3:1", "V 3:1 3:1", "H 2:1 2:1 2:1", "V 2:1 2:1 2:1", "H 1:2 2:1 3:1", "H 3:1 2:1 1:2", "V 1:2 2:1 3:1", "V 3:1 2:1 1:2", "H 2:1 4:1", "H 4:1 2:1", "V 2:1 4:1", "V 4:1 2:1"};

    /**
     * Valid variants are 0 to 11; other indexes throw ArrayIndexOutOfBoundsException.
     */
    public GridSixItem(int variant) {
        super(VARIANTS[variant]);
    }
}
