/*
 * Category listener for the frame editor: when a sticker category is selected, it hides the
 * activity's sticker fragment in a new fragment transaction.
 */
package app.listeners;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.sticker.loader.StickerCategoryFragment;
import create.photocollage.gamiphotoeditor.activities.FrameEditActivity;

import java.util.Objects;

public class FrameEditFragmentSwapper implements StickerCategoryFragment.CategoryListener
{
    public final FrameEditActivity activity;

    @Override
    public void onCategorySelected()
    {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Objects.requireNonNull(fragmentManager);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(activity.stickerFragment);
        // commit() schedules the hide instead of running it at once, and it throws if called after
        // the activity's state has been saved.
        transaction.commit();
    }

    public FrameEditFragmentSwapper(FrameEditActivity activity)
    {
        this.activity = activity;
    }
}
