/*
 * BRUSH_DRAWING is the only constant, and it is the type PhotoEditor reports for each stroke.
 */
package editor.photo.app.photoeditor;

/**
 * Kind of view the editor reports as added or removed.
 */
public enum ViewType {
    BRUSH_DRAWING
}
