/*
 * Handles the add-text button of the puzzle screen. It clears the sticker selection and opens the
 * text editor dialog. The dialog's result is routed to a new PuzzleStickerListener, which the
 * activity also keeps.
 */
package app.listeners;

import android.view.View;

import editor.photo.app.features.text.TextEditorDialog;
import create.photocollage.gamiphotoeditor.activities.PuzzleViewActivity;

public final class PuzzleAddTextClickListener implements View.OnClickListener {
    public final PuzzleViewActivity activity;

    public PuzzleAddTextClickListener(final PuzzleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Deselects the current sticker and shows the image loader. The chained assignment stores
        // one new listener instance in both the loader and the activity.
        activity.puzzleView.setHandlingSticker(null);
        // show() returns the dialog, so its textEditor can be attached on the next line, right
        // after the dialog opens.
        activity.textEditorDialog = TextEditorDialog.show(activity);
        activity.textEditorDialog.textEditor = activity.puzzleStickerListener = new PuzzleStickerListener(activity);
    }
}
