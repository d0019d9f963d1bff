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
         androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
         androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
         transaction.hide(activity.stickerFragment);
         transaction.commit();
   }
}
