/*
 * Handler for the exit dialog's confirm button. It dismisses the dialog first and then finishes
 * the activity with finishAffinity, so the dialog is closed before its activity goes.
 */
package app.editor.ads.house;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import create.photocollage.gamiphotoeditor.customad.HouseAdsActivity;

public class ExitClickListener implements View.OnClickListener {
    public final HouseAdsActivity activity;
    public final AlertDialog dialog;

    public ExitClickListener(HouseAdsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // OK leaves the app: every screen of the task is closed.
        activity.finishAffinity();
    }
}
