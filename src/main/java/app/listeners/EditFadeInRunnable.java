/*
 * Sets full opacity (alpha 1) on six of the edit screen's tool panels when run: brush, adjust,
 * filter, sticker, text control and overlay. It changes only alpha, not visibility, so hidden
 * panels stay hidden.
 */
package app.listeners;

import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

public final class EditFadeInRunnable implements Runnable {

   public final EditImageActivity activity;

   public EditFadeInRunnable(EditImageActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      activity.brushLayout.setAlpha(1.0F);
         activity.adjustLayout.setAlpha(1.0F);
         activity.filterLayout.setAlpha(1.0F);
         activity.stickerLayout.setAlpha(1.0F);
         activity.textControl.setAlpha(1.0F);
         activity.overlayLayout.setAlpha(1.0F);
   }
}
