/*
 * Back pops the picker's fragment back stack and finishes the picker when nothing was popped;
 * progressLayout must be set and belong to that activity, or the cast fails.
 */
package create.photocollage.gamiphotoeditor.features.picker;

/**
 * Back in the one-photo picker: closes an open preview, else the picker. The picker is found
 * through its static progress layout.
 */
public class ExitHelper {
    public static void handleBack() {
        PhotoPickerActivity picker = (PhotoPickerActivity) PhotoPickerActivity.progressLayout.getContext();
        if (!picker.getSupportFragmentManager().popBackStackImmediate()) {
            picker.finish();
        }
    }
}
