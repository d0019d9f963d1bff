/*
 * Callback implemented by editing activities to hear that a frame was picked.
 */
package app.sticker.frames;

public interface FrameSelectListener {
    void onFrameSelected();
}
