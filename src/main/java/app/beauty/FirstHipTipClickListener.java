/*
 * Closes the first-hip tip dialog and records first_hip as false in the same private preferences
 * file the face tip listener uses.
 */
package app.beauty;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class FirstHipTipClickListener implements View.OnClickListener {
    public final BeautyFragment fragment;
    public final AlertDialog dialog;

    public FirstHipTipClickListener(final BeautyFragment fragment, final AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
        // Nothing is caught here, so a null context throws out of onClick after the dialog is
        // already dismissed.
        final SharedPreferences.Editor edit = this.fragment.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit();
        edit.putBoolean("first_hip", false);
        edit.apply();
    }
}
