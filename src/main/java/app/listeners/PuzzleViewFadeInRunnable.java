/*
 * Runnable that sets the alpha of the puzzle view and five surrounding panels to 1, fully opaque,
 * in one pass. Nothing is animated, so all six views turn opaque at once when it runs.
 */
package app.listeners;

import create.photocollage.gamiphotoeditor.activities.PuzzleViewActivity;

public final class PuzzleViewFadeInRunnable implements Runnable
{
    public final PuzzleViewActivity activity;

    @Override
    public final void run()
    {
        PuzzleViewActivity puzzleActivity = activity;
        float alpha = 1.0F;
        puzzleActivity.puzzleView.setAlpha(1.0F);
        puzzleActivity.toolsLayout.setAlpha(alpha);
        puzzleActivity.topBar.setAlpha(alpha);
        puzzleActivity.layoutsList.setAlpha(alpha);
        puzzleActivity.bordersLayout.setAlpha(alpha);
        puzzleActivity.bottomBar.setAlpha(alpha);
    }

    public PuzzleViewFadeInRunnable(PuzzleViewActivity activity)
    {
        this.activity = activity;
    }
}
