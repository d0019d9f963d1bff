/*
 * Builds the collage layouts offered for a given shapeId, returning shape layouts first and grid
 * layouts after them in one new list. The class also exposes public static fields for a border
 * width, file paths, bitmaps and counts. Because they are static, these fields hold process-wide
 * state that any caller can read or overwrite.
 */
package app.core;

import android.graphics.Bitmap;

import create.photocollage.gamiphotoeditor.features.puzzle.PuzzleLayout;

import app.cyretor.puzzle.layout.shape.LayoutFour;
import app.cyretor.puzzle.layout.shape.LayoutOne;
import app.cyretor.puzzle.layout.shape.LayoutSeven;
import app.cyretor.puzzle.layout.shape.LayoutSix;
import app.cyretor.puzzle.layout.shape.LayoutThree;
import app.cyretor.puzzle.layout.shape.LayoutTwo;
import app.cyretor.puzzle.layout.grid.GridEightItem;
import app.cyretor.puzzle.layout.grid.GridFiveItem;
import app.cyretor.puzzle.layout.grid.GridFourItem;
import app.cyretor.puzzle.layout.grid.GridNineItem;
import app.cyretor.puzzle.layout.grid.GridOneItem;
import app.cyretor.puzzle.layout.grid.GridSevenItem;
import app.cyretor.puzzle.layout.grid.GridSixItem;
import app.cyretor.puzzle.layout.grid.GridThreeItem;
import app.cyretor.puzzle.layout.grid.GridTwoItem;

import java.util.ArrayList;
import java.util.List;

public class PuzzleLayoutFactory {

    public static int borderWidth;

    public static String savePath;

    /**
     * Static Bitmap references stay reachable until they are overwritten or set to null, so their
     * pixel memory outlives any single screen.
     */
    public static Bitmap stickerBitmap;
    public static Bitmap backgroundBitmap;
    public static Bitmap previewBitmap;

    public static int shapeId;
    public static int layoutCount;

    public static String tempPath;

    /**
     * Each layout is built with its index 0 to n-1, so a layout is identified by its class and
     * that index. For example, shapeId 4 gives LayoutFour(0..6) followed by GridFourItem(0..7), 15
     * entries in all.
     */
    public static List<PuzzleLayout> createLayouts(int shapeId) {
        List<PuzzleLayout> totalLayouts = new ArrayList<>();
        List<PuzzleLayout> layouts = new ArrayList<>();
        // Cases 5, 8 and 9 are absent here, so those ids add no shape layouts and go only through
        // the grid switch below.
        switch (shapeId) {
            case 1:
                for (int i = 0; i < 4; i++) {
                    layouts.add(new LayoutOne(i));
                }
                break;
            case 2:
                for (int i = 0; i < 2; i++) {
                    layouts.add(new LayoutTwo(i));
                }
                break;
            case 3:
                for (int i = 0; i < 6; i++) {
                    layouts.add(new LayoutThree(i));
                }
                break;
            case 4:
                for (int i = 0; i < 7; i++) {
                    layouts.add(new LayoutFour(i));
                }
                break;
            case 6:
                for (int i = 0; i < 2; i++) {
                    layouts.add(new LayoutSix(i));
                }
                break;
            case 7:
                // This loop runs once and adds only LayoutSeven(0).
                for (int i = 0; i < 1; i++) {
                    layouts.add(new LayoutSeven(i));
                }
                break;

        }
        // Shape layouts are appended first, so grid layouts always follow them in the returned
        // list.
        totalLayouts.addAll(layouts);

        List<PuzzleLayout> gridLayouts = new ArrayList<>();
        // Any shapeId outside 1 to 9 matches neither switch, and the method returns an empty list
        // rather than throwing. For example, shapeId 5 yields only the 17 GridFiveItem layouts.
        switch (shapeId){
            case 1:
                for (int i = 0; i < 6; i++) {
                    gridLayouts.add(new GridOneItem(i));
                }
                break;

            case 2:
                for (int i = 0; i < 6; i++) {
                    gridLayouts.add(new GridTwoItem(i));
                }
                break;

            case 3:
                for (int i = 0; i < 6; i++) {
                    gridLayouts.add(new GridThreeItem(i));
                }
                break;

            case 4:
                for (int i = 0; i < 8; i++) {
                    gridLayouts.add(new GridFourItem(i));
                }
                break;

            case 5:
                // With 17 entries, GridFiveItem has the most variants of any single case.
                for (int i = 0; i < 17; i++) {
                    gridLayouts.add(new GridFiveItem(i));
                }
                break;

            case 6:
                for (int i = 0; i < 12; i++) {
                    gridLayouts.add(new GridSixItem(i));
                }
                break;

            case 7:
                for (int i = 0; i < 9; i++) {
                    gridLayouts.add(new GridSevenItem(i));
                }
                break;

            case 8:
                for (int i = 0; i < 11; i++) {
                    gridLayouts.add(new GridEightItem(i));
                }
                break;

            case 9:
                for (int i = 0; i < 8; i++) {
                    gridLayouts.add(new GridNineItem(i));
                }
                break;
        }
        totalLayouts.addAll(gridLayouts);

        return totalLayouts;
    }
}
