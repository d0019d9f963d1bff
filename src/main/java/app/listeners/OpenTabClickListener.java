/*
 * Opens TabActivity from the frame editor on click. The request code 300 lets the frame editor's
 * onActivityResult tell this result apart from other requests.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import create.photocollage.gamiphotoeditor.activities.FrameEditActivity;
import create.photocollage.gamiphotoeditor.frame_module.smarttab.TabActivity;

public final class OpenTabClickListener implements View.OnClickListener {
    public final FrameEditActivity activity;

    public OpenTabClickListener(FrameEditActivity frameEditActivity) {
        this.activity = frameEditActivity;
    }

    @Override
    public final void onClick(View view) {
        FrameEditActivity frameEditActivity = this.activity;
        frameEditActivity.startActivityForResult(new Intent(frameEditActivity, TabActivity.class), 300);
    }
}
