/*
 * Contract for an action that reacts to the down, move and up phases of one touch on a
 * StickerView.
 */
package app.sticker.handler;

import android.view.MotionEvent;

import create.photocollage.gamiphotoeditor.sticker.StickerView;

public interface StickerActionHandler {
    void handleDown(StickerView view, MotionEvent event);

    void handleUp(StickerView view, MotionEvent event);

    void handleMove(StickerView view, MotionEvent event);
}
