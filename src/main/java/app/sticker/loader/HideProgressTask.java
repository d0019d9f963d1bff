package app.sticker.loader;

/**
 * Acts on the progressLayout of the listener's host fragment when run.
 */
public class HideProgressTask implements Runnable {

    public final StickerCategoryListener listener;

    public HideProgressTask(StickerCategoryListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        d.h.b.c.b.b_2.x(listener.host.progressLayout);
    }
}
