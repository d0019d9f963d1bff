/*
 * Collage layout picked by index from seventeen spec strings, each handed unchanged to
 * PuzzleLayout's constructor.
 */
package app.cyretor.puzzle.layout.grid;

import create.photocollage.gamiphotoeditor.features.puzzle.PuzzleLayout;

public class GridFiveItem extends PuzzleLayout {

    public static final String[] VARIANTS = {"H 2:1 3:1", "H 3:1 2:1", "V 2:1 3:1", "V 3:1 2:1", "H 1:1 4:1", "H 4:1 1:1", "V 1:1 4:1", "V 4:1 1:1", "H 1:1 3:1 1:1", "V 1:1 3:1 1:1", "H 2:1 1:1 2:1", "V 2:1 1:1 2:1", "H 1:2 2:1 2:1", "V 1:2 2:1 2:1", "H 2:1 2:1 1:2", "V 2:1 2:1 1:2", "H 5:1"};

    /**
     * Valid variants are 0 to 16; any other index throws ArrayIndexOutOfBoundsException.
     */
    public GridFiveItem(int variant) {
        super(VARIANTS[variant]);
    }
}
