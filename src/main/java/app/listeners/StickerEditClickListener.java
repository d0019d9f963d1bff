/*
 * On click, deselects any sticker on the edit screen, opens a text editor dialog and attaches a
 * new EditStickerListener, so a finished text becomes a sticker on the photo editor view.
 */
package app.listeners;

import android.view.View;

import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

import editor.photo.app.features.text.TextEditorDialog;

public final class StickerEditClickListener implements View.OnClickListener {

   public final EditImageActivity activity;

   public StickerEditClickListener(EditImageActivity editImageActivity) {
      this.activity = editImageActivity;
   }

   @Override
   public final void onClick(View view) {
      activity.photoEditorView.setHandlingSticker(null);
      TextEditorDialog textEditor = TextEditorDialog.show(activity);
      activity.textEditorDialog = textEditor;
      // The chained assignment stores the same listener in the dialog and in the activity's
      // textEditor field.
      textEditor.textEditor = activity.textEditor = new EditStickerListener(activity);
   }
}
