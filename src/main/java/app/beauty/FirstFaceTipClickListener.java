package app.beauty;

import android.content.SharedPreferences;
import android.view.View;

import c.b.c.f_2;

public class FirstFaceTipClickListener implements View.OnClickListener {
    public final BeautyFragment fragment;
    public final f_2 dialog;

    public FirstFaceTipClickListener(final BeautyFragment fragment, final f_2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // Dismissed first, so the dialog closes even if the preference write below throws.
        this.dialog.dismiss();
        // A NullPointerException is swallowed silently; other exceptions are only logged.
        try {
            final SharedPreferences.Editor edit = this.fragment.l().getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).edit();
            edit.putBoolean("first_face", false);
            edit.apply();
        } catch (NullPointerException ex) {}
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
