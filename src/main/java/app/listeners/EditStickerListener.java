/*
 * Connects the text editor dialog to the edit screen. A finished text style becomes a TextSticker
 * on the photo editor view, and dismissing the dialog while no stickers are present leaves through
 * the activity's back handling.
 */
package app.listeners;

import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

import editor.photo.app.features.text.TextEditorDialog;
import app.cyretor.model.TextStyle;
import app.sticker.TextSticker;

public class EditStickerListener implements TextEditorDialog.TextEditor {

    public final EditImageActivity activity;

    public EditStickerListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone(TextStyle textStyle) {
        EditImageActivity editActivity = this.activity;
        editActivity.photoEditorView.addSticker(new TextSticker(editActivity.getApplicationContext(), textStyle));
    }

    @Override
    public void onDismiss() {
        // Every sticker on the view counts here, not only text ones, so an existing sticker of any
        // kind keeps the screen open.
        if (activity.photoEditorView.getStickers().isEmpty()) {
            activity.onBackPressed();
        }
    }
}
