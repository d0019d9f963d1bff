/*
 * Links the sticker category fragment to the edit screen. Choosing a category hides the activity's
 * sticker fragment rather than removing it, so the fragment stays in the manager with its state.
 */
package app.listeners;

import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

import app.sticker.loader.StickerCategoryFragment;

/**
 * Hides the activity's stickerFragment in a new fragment transaction every time a category is
 * selected.
 */
public class EditCategoryListener implements StickerCategoryFragment.CategoryListener {

   public final EditImageActivity activity;

   public EditCategoryListener(EditImageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCategorySelected() {
         androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
         androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
         transaction.hide(activity.stickerFragment);
         // commit() runs the change asynchronously, and it throws IllegalStateException once the
         // activity's state has been saved.
         transaction.commit();
   }
}
