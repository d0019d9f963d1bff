package app.sticker.handler;

import android.view.MotionEvent;

import create.photocollage.gamiphotoeditor.sticker.StickerView;

import app.sticker.TextSticker;
import app.sticker.ImageSticker;
import app.sticker.StickerBase;

public class ScaleRotateHandler implements StickerActionHandler {

    @Override
    public void handleDown(StickerView view, MotionEvent e) {

    }

    @Override
    public void handleUp(StickerView view, MotionEvent e) {
        // Fires on every release, even when the sticker type returned early during the move.
        if (view.getOnStickerOperationListener() != null) {
            view.getOnStickerOperationListener().onStickerZoomFinished(view.getCurrentSticker());
        }
    }

    @Override
    public void handleMove(StickerView view, MotionEvent e) {
        StickerBase mCurrentSticker = view.handlingSticker;
        if (mCurrentSticker != null) {

            boolean isImageSticker = mCurrentSticker instanceof ImageSticker;
            if (isImageSticker) {
                int stickerType = ((ImageSticker) mCurrentSticker).type;
                // image stickers of these types are neither scaled nor rotated
                if (stickerType == 10 || stickerType == 11) {
                    return;
                }
            }
            // TextSticker stickers keep newDistance equal to oldDistance, so their scale
            // factor stays 1. For other stickers, a distance going from 100 to 150 gives a factor
            // of 1.5.
            float newDistance = (mCurrentSticker instanceof TextSticker) ? view.oldDistance : view.calculateDistance(view.midPoint.x, view.midPoint.y, e.getX(), e.getY());
            float newRotation = view.calculateRotation(view.midPoint.x, view.midPoint.y, e.getX(), e.getY());
            // Resetting to downMatrix keeps each move relative to the touch-down state, so changes
            // do not pile up from one event to the next.
            view.moveMatrix.set(view.downMatrix);
            view.moveMatrix.postScale(newDistance / view.oldDistance, newDistance / view.oldDistance, view.midPoint.x, view.midPoint.y);

            // image stickers are only scaled, never rotated
            if (!isImageSticker) {
                view.moveMatrix.postRotate(newRotation - view.oldRotation, view.midPoint.x, view.midPoint.y);
            }
            view.handlingSticker.matrix.set(view.moveMatrix);
        }
    }
}
