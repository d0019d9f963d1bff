/*
 * Shaped collage layout with a single spec string, passed to PuzzleLayout.
 */
package app.cyretor.puzzle.layout.shape;

import create.photocollage.gamiphotoeditor.features.puzzle.PuzzleLayout;

public class LayoutSeven extends PuzzleLayout {

    public static final String[] VARIANTS = {"H 1:3 3:1 3:1"};

    /**
     * Only variant 0 exists; any other index throws ArrayIndexOutOfBoundsException.
     */
    public LayoutSeven(int variant) {
        super(VARIANTS[variant]);
    }
}
