package app.listeners;

import app.sticker.loader.StickerCategoryFragment;
import create.photocollage.gamiphotoeditor.activities.FrameEditActivity;

import java.util.Objects;

public class FrameEditFragmentSwapper implements StickerCategoryFragment.CategoryListener
{
    public final FrameEditActivity activity;

    @Override
    public void onCategorySelected()
    {
        // The null check fails fast when the activity has no fragment manager, before any
        // transaction is built.
        c.n.a.i_2 fragmentManager = (c.n.a.i_2) activity.y();
        Objects.requireNonNull(fragmentManager);
        c.n.a.a transaction = new c.n.a.a(fragmentManager);
        transaction.q(activity.previewHelper);
        transaction.d();
    }

    public FrameEditFragmentSwapper(FrameEditActivity activity)
    {
        this.activity = activity;
    }
}
