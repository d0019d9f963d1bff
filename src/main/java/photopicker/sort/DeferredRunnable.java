package photopicker.sort;

import create.photocollage.gamiphotoeditor.features.puzzle.photopicker.activity.PickImageActivity;
import common.image.helper.ui.utils.ImageUtils;

/**
 * Holds the loader and runs one call on its activity's progressLayout, read when run() executes
 * rather than when it is constructed.
 */
public final class DeferredRunnable implements Runnable {
    public final PickImageActivity.AlbumLoader loader;

    public DeferredRunnable(PickImageActivity.AlbumLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        ImageUtils.hideProgress(this.loader.activity.progressLayout);
    }
}
