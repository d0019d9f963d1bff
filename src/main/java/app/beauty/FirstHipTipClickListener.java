package app.beauty;

import android.content.SharedPreferences;
import android.view.View;

import c.b.c.f_2;

public class FirstHipTipClickListener implements View.OnClickListener {
    public final BeautyFragment fragment;
    public final f_2 dialog;

    public FirstHipTipClickListener(final BeautyFragment fragment, final f_2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
        // Sets "first_hip" to false in the same private preferences file the face tip uses;
        // apply() writes asynchronously.
        final SharedPreferences.Editor edit = this.fragment.l().getSharedPreferences("PHOTO_EDITOR_PRO_2019", 0).edit();
        edit.putBoolean("first_hip", false);
        edit.apply();
    }
}
