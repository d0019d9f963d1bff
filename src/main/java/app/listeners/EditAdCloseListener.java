package app.listeners;

import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

import app.sticker.loader.StickerCategoryFragment;

/**
 * Runs a new fragment transaction on the activity's stickerGridFragment every time a category is
 * selected.
 */
public class EditAdCloseListener implements StickerCategoryFragment.CategoryListener {

   public final EditImageActivity activity;

   public EditAdCloseListener(EditImageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCategorySelected() {
         c.n.a.i_2 fragmentManager = (c.n.a.i_2) activity.y();
         c.n.a.a transaction = new c.n.a.a(fragmentManager);
         transaction.q(activity.stickerGridFragment);
         transaction.d();
   }
}
