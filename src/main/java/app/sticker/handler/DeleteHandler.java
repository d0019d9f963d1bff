/*
 * On touch-up, removes the sticker being handled from the view's list, tells the operation
 * listener if one is set, clears the handled reference and redraws; down and move do nothing.
 */
package app.sticker.handler;

import android.view.MotionEvent;

import create.photocollage.gamiphotoeditor.sticker.StickerView;

import app.sticker.StickerBase;

public class DeleteHandler implements StickerActionHandler {

    @Override
    public void handleDown(StickerView view, MotionEvent e) {
    }

    @Override
    public void handleUp(StickerView view, MotionEvent e) {
        StickerBase current = view.handlingSticker;
        // A null or already removed sticker fails this test, so nothing happens.
        if (view.stickers.contains(current)) {
            view.stickers.remove(current);
            if (view.onStickerOperationListener != null) {
                view.onStickerOperationListener.onStickerDeleted(current);
            }

            if (view.handlingSticker == current) {
                view.handlingSticker = null;
            }
            view.invalidate();
        }
    }

    @Override
    public void handleMove(StickerView view, MotionEvent e) {

    }

}
