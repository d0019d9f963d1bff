/*
 * Collage layout chosen by index from eight VARIANTS strings and passed unchanged to PuzzleLayout.
 */
package app.cyretor.puzzle.layout.grid;

import create.photocollage.gamiphotoeditor.features.puzzle.PuzzleLayout;

public class GridNineItem extends PuzzleLayout {

    public static final String[] VARIANTS = {"H 3:1 3:1 3:1", "H 4:1 1:2 4:1", "V 4:1 1:2 4:1", "H 2:1 3:1 2:1 2:1", "V 2:1 3:1 2:1 2:1", "H 4:1 5:1", "V 4:1 5:1", "H 1:2 4:1 4:1"};

    /**
     * Valid variants are 0 to 7; other indexes throw ArrayIndexOutOfBoundsException.
     */
    public GridNineItem(int variant) {
        super(VARIANTS[variant]);
    }
}
