package app.listeners;

import create.photocollage.gamiphotoeditor.activities.PuzzleViewActivity;

import app.features.text.TextEditorFragment;
import app.cyretor.model.TextStyle;
import app.widget.ImageResultLoader;

/**
 * Text editor callback for the puzzle screen: adds text stickers and leaves the screen once none
 * remain.
 */
public class PuzzleStickerListener implements TextEditorFragment.CallbackTextEditor {
   public final PuzzleViewActivity activity;


   public PuzzleStickerListener(PuzzleViewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void addSticker(TextStyle textStyle) {
      PuzzleViewActivity puzzleActivity = this.activity;
      // The loader is given the application context rather than the activity.
      puzzleActivity.stickerView.addSticker(new ImageResultLoader(puzzleActivity.getApplicationContext(), textStyle));
   }

   @Override
   public void onStickersEmpty() {
      // Nothing happens while at least one sticker remains.
      if (this.activity.stickerView.getStickers().isEmpty()) {
         activity.onBackPressed();
      }
   }
}
