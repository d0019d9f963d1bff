/*
 * Sends a click on the frame editor's back control to the activity's onBackPressed, so it acts
 * just like the system back key.
 */
package app.listeners;

import android.view.View;

import create.photocollage.gamiphotoeditor.activities.FrameEditActivity;

public final class FrameBackListener implements View.OnClickListener {
    public final FrameEditActivity activity;

    public FrameBackListener(FrameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
