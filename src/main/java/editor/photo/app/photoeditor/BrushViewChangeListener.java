/*
 * PhotoEditor implements this and records each reported stroke as an added view, dropping one redo
 * entry.
 */
package editor.photo.app.photoeditor;

import create.photocollage.gamiphotoeditor.photoeditor.BrushDrawingView;

/**
 * Told by the brush view when a stroke has been drawn or redone.
 */
public interface BrushViewChangeListener {
    void onViewAdd(BrushDrawingView brushDrawingView);
}
