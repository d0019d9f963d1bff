/*
 * Reports touch-up as an icon tap on the handled sticker to the view's operation listener, which
 * is called unchecked and must be set.
 */
package app.sticker.handler;

import android.view.MotionEvent;

import create.photocollage.gamiphotoeditor.sticker.StickerView;

public class NotifyHandler implements StickerActionHandler {

    @Override
    public void handleDown(StickerView view, MotionEvent e) {
    }

    @Override
    public void handleUp(StickerView view, MotionEvent e) {
        view.onStickerOperationListener.onStickerIconTapped(view.handlingSticker);
    }

    @Override
    public void handleMove(StickerView view, MotionEvent e) {
    }
}
