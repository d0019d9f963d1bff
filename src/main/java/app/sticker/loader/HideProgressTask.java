/*
 * Runnable that hides the progress layout of the fragment reached through listener.host whenever
 * it is run.
 */
package app.sticker.loader;

import common.image.helper.ui.utils.ImageUtils;

public class HideProgressTask implements Runnable {

    public final StickerCategoryListener listener;

    public HideProgressTask(StickerCategoryListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ImageUtils.hideProgress(listener.host.progressLayout);
    }
}
