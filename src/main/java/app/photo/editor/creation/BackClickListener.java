/*
 * Wires a back view to the activity's own onBackPressed, so any override there also runs for the
 * button.
 */
package app.photo.editor.creation;

import android.app.Activity;
import android.view.View;

/**
 * Back button of the My Creations screens: does what the back key does there.
 */
public class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
