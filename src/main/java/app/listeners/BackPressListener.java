/*
 * Forwards a click on the screen's back control to the save-and-share activity's own back
 * handling, so both paths behave the same.
 */
package app.listeners;

import android.view.View;

import create.photocollage.gamiphotoeditor.activities.SaveAndShareActivity;

/**
 * Listener handle back press event
 */
public final class BackPressListener implements View.OnClickListener {
    public final SaveAndShareActivity activity;

    public BackPressListener(SaveAndShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
