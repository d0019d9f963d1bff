/*
 * Runnable that calls the editor activity's slideDown on each of its six tool panels in turn:
 * brush, adjust, filter, sticker, text control and overlay. The panels are read from the
 * activity's fields when it runs, not when it is constructed.
 */
package app.listeners;

import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

public final class EditImageSlideDownRunnable implements Runnable
{
    public final EditImageActivity activity;

    @Override
    public final void run()
    {
        EditImageActivity editActivity = activity;
        editActivity.slideDown(editActivity.brushLayout);
        editActivity.slideDown(editActivity.adjustLayout);
        editActivity.slideDown(editActivity.filterLayout);
        editActivity.slideDown(editActivity.stickerLayout);
        editActivity.slideDown(editActivity.textControl);
        editActivity.slideDown(editActivity.overlayLayout);
    }

    public EditImageSlideDownRunnable(EditImageActivity activity)
    {
        this.activity = activity;
    }
}
