package app.listeners;

import app.sticker.loader.StickerCategoryFragment;

import androidx.fragment.app.FragmentTransaction;

import create.photocollage.gamiphotoeditor.activities.PuzzleViewActivity;

/**
 * Category callback for the puzzle screen. Each selection hides stickerFragment in a new
 * transaction, as the editor's callback does.
 */
public class FragmentSwitchListener implements StickerCategoryFragment.CategoryListener {
    public final PuzzleViewActivity activity;

    public FragmentSwitchListener(PuzzleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCategorySelected() {
        androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(activity.stickerFragment);
        transaction.commit();
    }
}
