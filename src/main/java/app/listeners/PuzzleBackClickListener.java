/*
 * Click handler that passes a view click to the puzzle activity's onBackPressed, so the clicked
 * view has the same effect as the system back key.
 */
package app.listeners;

import android.view.View;

import create.photocollage.gamiphotoeditor.activities.PuzzleViewActivity;

public final class PuzzleBackClickListener implements View.OnClickListener
{
    public final PuzzleViewActivity activity;

    @Override
    public final void onClick(View view)
    {
        activity.onBackPressed();
    }

    public PuzzleBackClickListener(PuzzleViewActivity activity)
    {
        this.activity = activity;
    }
}
