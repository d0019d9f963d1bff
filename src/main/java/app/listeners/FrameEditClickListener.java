/*
 * On click, deselects the current sticker on the frame editor and opens a text editor dialog. It
 * stores the dialog and a new FrameTextEditorListener on the activity.
 */
package app.listeners;

import android.view.View;

import create.photocollage.gamiphotoeditor.activities.FrameEditActivity;

import editor.photo.app.features.text.TextEditorDialog;

public final class FrameEditClickListener implements View.OnClickListener {

   public final FrameEditActivity activity;

   public FrameEditClickListener(FrameEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      activity.photoEditorView.setHandlingSticker(null);
      TextEditorDialog textEditor = TextEditorDialog.show(activity);
      activity.textEditorDialog = textEditor;
      // The chained assignment puts the same listener instance in the dialog and in the activity's
      // textEditorListener field.
      textEditor.textEditor = activity.textEditorListener = new FrameTextEditorListener(activity);
   }
}
