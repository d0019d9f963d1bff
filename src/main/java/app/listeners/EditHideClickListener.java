/*
 * On click, hides the edit screen's add-new-sticker view and hands the sticker list wrapper to the
 * activity's slideUp animation helper. Both views belong to the activity, which this listener only
 * reads.
 */
package app.listeners;

import android.view.View;

import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

public final class EditHideClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public EditHideClickListener(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public final void onClick(View view) {
        EditImageActivity editActivity = this.activity;
        editActivity.addNewSticker.setVisibility(View.GONE);
        editActivity.slideUp(editActivity.wrapStickerList);
    }
}
