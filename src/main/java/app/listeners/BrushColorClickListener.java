/*
 * Forwards a click to EditImageActivity.setColorBrushMode, which does all the work; the clicked
 * view is ignored.
 */
package app.listeners;

import android.view.View;

import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

/**
 * Clicking resets the editor's brush mode through the activity.
 */
public final class BrushColorClickListener implements View.OnClickListener
{
    public final EditImageActivity activity;

    @Override
    public final void onClick(View view)
    {
        activity.setColorBrushMode();
    }

    public BrushColorClickListener(EditImageActivity activity)
    {
        this.activity = activity;
    }
}
