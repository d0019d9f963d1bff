package photopicker.sort;

import create.photocollage.gamiphotoeditor.features.puzzle.photopicker.activity.PickImageActivity;
import common.image.helper.ui.utils.ImageUtils;

/**
 * Holds the listener and runs one call on its activity's deferredTarget, read when run() executes
 * rather than when it is constructed.
 */
public final class DeferredRunnable implements Runnable {
    public final PickImageActivity.AlbumClickListener listener;

    public DeferredRunnable(PickImageActivity.AlbumClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ImageUtils.hideProgress(this.listener.activity.deferredTarget);
    }
}
