/*
 * PhotoEditor calls onAddView after each stroke with BRUSH_DRAWING and the size of its added-view
 * list, e.g. 3 after the third stroke.
 */
package editor.photo.app.photoeditor;

/**
 * Told when the editor adds or removes a view (a brush stroke), with the count left.
 */
public interface OnPhotoEditorListener {
    void onAddView(ViewType viewType, int numberOfAddedViews);

    void onRemoveView(int numberOfAddedViews);

    void onRemoveView(ViewType viewType, int numberOfAddedViews);

    void onStartViewChange(ViewType viewType);

    void onStopViewChange(ViewType viewType);
}
