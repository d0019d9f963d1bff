/*
 * Closes the one-time waist tip dialog and stores first_waise as false in the
 * PHOTO_EDITOR_PRO_2019 preferences. BeautyFragment reads that flag with a default of true, so the
 * tip stops appearing once Done is pressed.
 */
package app.beauty;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class WaistTipDismissListener implements View.OnClickListener {

    public final BeautyFragment owner;
    public final AlertDialog dialog;

    public WaistTipDismissListener(BeautyFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
        SharedPreferences.Editor editor = owner.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit();
        editor.putBoolean("first_waise", false);
        editor.apply();
    }
}
