package editor.photo.app.features.brush;

/**
 * The editor whose brush view takes the picked magic brush.
 */
public interface MagicBrushListener {
}
