package app.sticker.loader;

import d.c.b.q;
import d.c.b.u;

/**
 * Only prints the error's stack trace. The host argument is not kept.
 */
public class StickerErrorListener implements q.a {

    public StickerErrorListener(StickerCategoryFragment host) {
    }

    @Override
    public void a(u error) {
        error.printStackTrace();
    }
}
