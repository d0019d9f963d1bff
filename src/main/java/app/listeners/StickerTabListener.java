/*
 * Shows the sticker category fragment in the frame editor, reusing the one tagged in the fragment
 * manager or creating it on first use. In both cases the activity's single category callback,
 * created lazily, is attached, so category picks go to the same swapper object.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import app.sticker.loader.StickerCategoryFragment;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.FrameEditActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Listener for sticker tab, which display ticker libraray
 */
public final class StickerTabListener implements View.OnClickListener {
    public final FrameEditActivity activity;

    public StickerTabListener(FrameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FrameEditActivity frameEditActivity = this.activity;
        FragmentManager manager = frameEditActivity.getSupportFragmentManager();
            // The tag lookup finds a fragment added by an earlier click, so repeated clicks don't
            // stack new copies.
            StickerCategoryFragment fragment = (StickerCategoryFragment) manager.findFragmentByTag("mytag");
            frameEditActivity.stickerFragment = fragment;
            if (fragment != null) {
                if (frameEditActivity.stickerCallback == null) {
                    frameEditActivity.stickerCallback = new FrameEditFragmentSwapper(frameEditActivity);
                }
                fragment.categoryListener = frameEditActivity.stickerCallback;
                FragmentManager fragmentManager = frameEditActivity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.show(frameEditActivity.stickerFragment);
                transaction.commit();
                return;
            }
            // Replace swaps out whatever fragment occupies the sticker container.
            frameEditActivity.stickerFragment = new StickerCategoryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tabposition", "0");
            bundle.putString("hex", "no");
            frameEditActivity.stickerFragment.setArguments(bundle);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.sticker_grid_fragment, frameEditActivity.stickerFragment, "mytag");
            // Adding to the back stack lets the back key undo the replace and remove the fragment.
            transaction.addToBackStack(null);
            transaction.commit();
            if (frameEditActivity.stickerCallback == null) {
                frameEditActivity.stickerCallback = new FrameEditFragmentSwapper(frameEditActivity);
            }
            // Commit only schedules the transaction, so the listener is set before the fragment is
            // actually attached.
            frameEditActivity.stickerFragment.categoryListener = frameEditActivity.stickerCallback;
    }
}
