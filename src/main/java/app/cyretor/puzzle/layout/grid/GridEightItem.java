/*
 * Collage layout chosen by index from VARIANTS; the chosen string goes unchanged to PuzzleLayout's
 * constructor.
 */
package app.cyretor.puzzle.layout.grid;

import create.photocollage.gamiphotoeditor.features.puzzle.PuzzleLayout;

public class GridEightItem extends PuzzleLayout {

    public static final String[] VARIANTS = {"H 4:1 4:1", "V 4:1 4:1", "H 2:1 2:1 2:1 2:1", "V 2:1 2:1 2:1 2:1", "H 3:1 2:1 3:1", "V 3:1 2:1 3:1", "H 2:1 4:1 2:1", "V 2:1 4:1 2:1", "H 3:1 3:1 2:1", "V 3:1 3:1 2:1", "H 1:2 3:1 4:1"};

    /**
     * Valid variants are 0 to 10; any other index throws ArrayIndexOutOfBoundsException.
     */
    public GridEightItem(int variant) {
        super(VARIANTS[variant]);
    }
}
