/*
 * Callback the picker fragment consults through PhotoGridAdapter.onItemCheckListener.
 */
package app.photo.editor.features.picker.callback;

/**
 * Asked before a photo is picked; false keeps it unpicked.
 */
public interface OnItemCheckListener {
    boolean onItemCheck(int position, String path);
}
