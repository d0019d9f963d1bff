/*
 * PuzzleView.Listener implementation that keeps a reference to the puzzle activity and defines no
 * methods of its own.
 */
package app.listeners;

import create.photocollage.gamiphotoeditor.activities.PuzzleViewActivity;
import create.photocollage.gamiphotoeditor.features.puzzle.PuzzleView;

public final class PuzzleViewListener implements PuzzleView.Listener
{
    public final PuzzleViewActivity activity;

    public PuzzleViewListener(PuzzleViewActivity activity)
    {
        this.activity = activity;
    }
}
