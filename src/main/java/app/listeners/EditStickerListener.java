package app.listeners;

import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

import app.features.text.TextEditorFragment;
import app.cyretor.model.TextStyle;
import app.widget.ImageResultLoader;

/**
 * Text editor callback for the edit screen: adds text stickers and leaves the screen once none
 * remain.
 */
public class EditStickerListener implements TextEditorFragment.CallbackTextEditor {

    public final EditImageActivity activity;

    public EditStickerListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void addSticker(TextStyle textStyle) {
        EditImageActivity editActivity = this.activity;
        // The loader is given the application context rather than the activity.
        editActivity.photoEditorView.addSticker(new ImageResultLoader(editActivity.getApplicationContext(), textStyle));
    }

    @Override
    public void onStickersEmpty() {
        // Nothing happens while at least one sticker remains.
        if (activity.photoEditorView.getStickers().isEmpty()) {
            activity.onBackPressed();
        }
    }
}
