package editor.photo.app.features.brush;

public interface ColorListener {
    void onColorChanged(String color);
}
