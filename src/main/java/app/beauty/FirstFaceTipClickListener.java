/*
 * Closes the first-face tip dialog and records first_face as false in the app's private shared
 * preferences.
 */
package app.beauty;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class FirstFaceTipClickListener implements View.OnClickListener {
    public final BeautyFragment fragment;
    public final AlertDialog dialog;

    public FirstFaceTipClickListener(final BeautyFragment fragment, final AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // The dialog is dismissed first, so it closes even if saving the flag fails.
        this.dialog.dismiss();
        // A NullPointerException, such as one from getContext() returning null after detach, is
        // ignored silently, and any other exception is printed; apply() writes asynchronously.
        try {
            final SharedPreferences.Editor edit = this.fragment.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit();
            edit.putBoolean("first_face", false);
            edit.apply();
        } catch (NullPointerException ex) {}
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
