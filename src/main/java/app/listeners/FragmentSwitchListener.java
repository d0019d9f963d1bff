package app.listeners;

import app.sticker.loader.StickerCategoryFragment;

import androidx.fragment.app.FragmentTransaction;

import create.photocollage.gamiphotoeditor.activities.PuzzleViewActivity;

/**
 * Category callback for the puzzle screen. Each selection runs a new transaction on
 * stickerFragment and commits it.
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
        transaction.setPrimaryNavigationFragment(activity.stickerFragment);
        transaction.commit();
    }
}
