/*
 * Connects the text editor dialog to the puzzle screen. A confirmed text style is added to the
 * puzzle view as a TextSticker, and dismissing the dialog while the view has no stickers leaves
 * through the activity's back handling.
 */
package app.listeners;

import create.photocollage.gamiphotoeditor.activities.PuzzleViewActivity;

import editor.photo.app.features.text.TextEditorDialog;
import app.cyretor.model.TextStyle;
import app.sticker.TextSticker;

public class PuzzleStickerListener implements TextEditorDialog.TextEditor {
   public final PuzzleViewActivity activity;


   public PuzzleStickerListener(PuzzleViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDone(TextStyle textStyle) {
      PuzzleViewActivity puzzleActivity = this.activity;
      // The sticker is given the application context rather than the activity.
      puzzleActivity.puzzleView.addSticker(new TextSticker(puzzleActivity.getApplicationContext(), textStyle));
   }

   @Override
   public void onDismiss() {
      // Any sticker already on the view, text or not, keeps the screen open after a dismiss.
      if (this.activity.puzzleView.getStickers().isEmpty()) {
         activity.onBackPressed();
      }
   }
}
