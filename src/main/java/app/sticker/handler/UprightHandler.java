/*
 * On touch-up, copies downMatrix into moveMatrix, rotates it about the view's midPoint by minus
 * the current sticker's angle and gives the result to the handled sticker, so one at 30 degrees is
 * turned by -30; down and move do nothing.
 */
package app.sticker.handler;

import android.view.MotionEvent;

import create.photocollage.gamiphotoeditor.sticker.StickerView;

/**
 * Rotates the current sticker back so that it stands upright.
 */
public class UprightHandler implements StickerActionHandler {

    @Override
    public void handleDown(StickerView view, MotionEvent e) {
    }

    @Override
    public void handleMove(StickerView view, MotionEvent e) {
    }

    @Override
    public void handleUp(StickerView view, MotionEvent e) {
        view.moveMatrix.set(view.downMatrix);
        view.moveMatrix.postRotate(-view.getCurrentSticker().getCurrentAngle(), view.midPoint.x, view.midPoint.y);
        view.handlingSticker.matrix.set(view.moveMatrix);
    }
}
