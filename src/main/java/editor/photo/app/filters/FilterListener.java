/*
 * Receives the CGE config string of the filter or overlay tapped in the strip.
 */
package editor.photo.app.filters;

public interface FilterListener {
    void onFilterSelected(String config);
}
