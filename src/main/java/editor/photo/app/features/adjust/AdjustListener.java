package editor.photo.app.features.adjust;

/**
 * The editor that owns the adjust slider; the adapter moves that slider when an item is picked.
 */
public interface AdjustListener {
}
