/*
 * Mirrors the handled sticker on touch-up, toggles its flipped flag, notifies any operation
 * listener and redraws; with no sticker nothing happens.
 */
package app.sticker.handler;

import android.view.MotionEvent;

import create.photocollage.gamiphotoeditor.sticker.StickerView;

import app.sticker.StickerBase;

/**
 * handles flipping a Sticker horizontally
 */
public class FlipHandler implements StickerActionHandler {

    @Override
    public void handleDown(StickerView view, MotionEvent e) {
    }

    @Override
    public void handleUp(StickerView view, MotionEvent e) {
        StickerBase currentSticker = view.handlingSticker;

        if (currentSticker != null) {
            currentSticker.getMappedCenterPoint(view.midPoint);
            // preScale mirrors about the sticker's own centre before its current placement, so one
            // 200 wide flips about its x = 100 and stays where it is on screen.
            currentSticker.matrix.preScale(-1, 1, currentSticker.getWidth() / 2f, currentSticker.getHeight() / 2f);

            currentSticker.flipped = !currentSticker.flipped;

            if (view.onStickerOperationListener != null) {
                view.onStickerOperationListener.onStickerFlipped(currentSticker);
            }

            view.invalidate();
        }
    }

    @Override
    public void handleMove(StickerView view, MotionEvent e) {
    }

}
