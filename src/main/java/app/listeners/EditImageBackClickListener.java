/*
 * Click handler that passes a view click to the editor activity's onBackPressed, so the clicked
 * view has the same effect as the system back key.
 */
package app.listeners;

import android.view.View;

import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

public final class EditImageBackClickListener implements View.OnClickListener
{
    public final EditImageActivity activity;

    @Override
    public final void onClick(View view)
    {
        activity.onBackPressed();
    }

    public EditImageBackClickListener(EditImageActivity activity)
    {
        this.activity = activity;
    }
}
