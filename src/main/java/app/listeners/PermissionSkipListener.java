/*
 * Lets the user skip the permission step: a click opens the start screen and then finishes the
 * permission screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import create.photocollage.gamiphotoeditor.activities.PermissionActivity;
import create.photocollage.gamiphotoeditor.activities.Startactivity;

/**
 * Listener for handle permission skip event
 */
public class PermissionSkipListener implements View.OnClickListener {

    public final PermissionActivity activity;

    public PermissionSkipListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, Startactivity.class));
        // Finishing keeps back from the start screen from returning here.
        activity.finish();
    }
}
