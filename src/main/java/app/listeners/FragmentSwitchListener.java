package app.listeners;

import app.sticker.loader.StickerCategoryFragment;

import c.n.a.i_2;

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
        i_2 fragmentManager = (i_2) activity.y();
        c.n.a.a transaction = new c.n.a.a(fragmentManager);
        transaction.q(activity.stickerFragment);
        transaction.d();
    }
}
