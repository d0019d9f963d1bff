package create.photocollage.gamiphotoeditor.activities;

/**
 * Back handling shared by the editing screens.
 */
public class ExitHelper {
    // Runs before a screen closes itself; no state is shared between screens here, so there is
    // nothing to release.
    public static void handleBackPressed() {
    }
}
