package app.listeners;

import android.os.Bundle;
import android.view.View;

import app.sticker.loader.StickerCategoryFragment;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.FrameEditActivity;

import c.n.a.h_2;
import c.n.a.i_2;

/**
 * Listener for sticker tab, which display ticker libraray
 */
public final class StickerTabListener implements View.OnClickListener {
    /**
     * Opens the sticker category fragment. It reuses the fragment tagged "mytag" when one exists
     * rather than adding another.
     */
    public final FrameEditActivity activity;

    public StickerTabListener(FrameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FrameEditActivity frameEditActivity = this.activity;
        h_2 manager = frameEditActivity.y();
            StickerCategoryFragment fragment = (StickerCategoryFragment) manager.d("mytag");
            frameEditActivity.previewHelper = fragment;
            // When a fragment is found, it is reused and the method returns before a new one is
            // created.
            boolean isMissing = fragment == null;
            if (!isMissing) {
                // One listener is created lazily and shared, so a reused fragment and a new one
                // both report to the same FrameEditFragmentSwapper.
                if (frameEditActivity.previewListener == null) {
                    frameEditActivity.previewListener = new FrameEditFragmentSwapper(frameEditActivity);
                }
                fragment.categoryListener = frameEditActivity.previewListener;
                i_2 fragmentManager = (i_2) frameEditActivity.y();
                c.n.a.a transaction = new c.n.a.a(fragmentManager);
                transaction.u(frameEditActivity.previewHelper);
                transaction.d();
                return;
            }
            frameEditActivity.previewHelper = new StickerCategoryFragment();
            Bundle bundle = new Bundle();
            // Arguments are passed as strings: tab position "0" and "hex" set to "no".
            bundle.putString("tabposition", "0");
            bundle.putString("hex", "no");
            frameEditActivity.previewHelper.w0(bundle);
            i_2 fragmentManager2 = (i_2) manager;
            c.n.a.a transaction2 = new c.n.a.a(fragmentManager2);
            // A new fragment is placed in the sticker_grid_fragment container.
            transaction2.j(R.id.sticker_grid_fragment, frameEditActivity.previewHelper);
            transaction2.c(null);
            transaction2.d();
            StickerCategoryFragment downloadPreviewFragment = frameEditActivity.previewHelper;
            if (frameEditActivity.previewListener == null) {
                frameEditActivity.previewListener = new FrameEditFragmentSwapper(frameEditActivity);
            }
            downloadPreviewFragment.categoryListener = frameEditActivity.previewListener;
    }
}
