/*
 * Handles the main screen's menu clicks by view id. The creation, collage, edit and frame buttons
 * each build a Dexter request for storage read and write permission, each with its own result and
 * error listeners. All four share the single check call at the end of the method. The rate and
 * settings buttons do their work directly and return before that call, as does any other id.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterBuilder;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.FeedbackActivity;
import create.photocollage.gamiphotoeditor.activities.MainActivity;

import app.settings.SettingsFragment;

public final class MainMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity;
        Intent intent;
        DexterBuilder dexterPermissionRequstBuilder;
        PermissionRequestErrorListener permissionRequestErrorListener;
        mainActivity = this.activity;
        // Each permission case must assign both the builder and the error listener before break. A
        // case that skips the shared check must return instead.
        switch (view.getId()) {
            case R.id.myCretion:
                dexterPermissionRequstBuilder = Dexter.withContext(mainActivity)
                        .withPermissions("android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new MainCreationPermissionListener(mainActivity));
                permissionRequestErrorListener = new MainStorageErrorListener(mainActivity);
                break;
            case R.id.btnCollage:
                dexterPermissionRequstBuilder = Dexter.withContext(mainActivity)
                        .withPermissions("android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new MainGalleryPermissionListener(mainActivity));

                permissionRequestErrorListener = new MainCollageErrorListener(mainActivity);
                break;
            case R.id.btnEdit:
                dexterPermissionRequstBuilder = Dexter.withContext(mainActivity)
                        .withPermissions("android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new MainPhotoPickPermissionListener(mainActivity));
                permissionRequestErrorListener = new MainPermissionErrorListener(mainActivity);
                break;
            case R.id.frame_lay:
                dexterPermissionRequstBuilder = Dexter.withContext(mainActivity)
                        .withPermissions("android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new MainPermissionListener(mainActivity));
                permissionRequestErrorListener = new MainPermissionToastListener(mainActivity);
                break;
            case R.id.rateus:
                if (mainActivity.isNetworkConnected()) {
                    mainActivity.preferences = mainActivity.getSharedPreferences("rating", Context.MODE_PRIVATE);
                    // ratePref defaults to true when the key is missing, so the rating dialog
                    // appears until something stores false. After that, this button opens
                    // FeedbackActivity instead.
                    boolean ratePref = mainActivity.preferences.getBoolean("ratePref", true);
                    if (ratePref) {
                        Dialog dialog = new Dialog(mainActivity);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Window features must be requested before setContentView, so this call
                        // comes first.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_rateus);
                        View ratingView = dialog.findViewById(R.id.ratingbar);
                        RatingBar ratingBar = (RatingBar)ratingView;
                        // Both buttons receive the dialog; the submit listener also receives the
                        // rating bar.
                        dialog.findViewById(R.id.txt_notnow).setOnClickListener(new MainDialogDismissListener(mainActivity, dialog));
                        dialog.findViewById(R.id.txt_submit).setOnClickListener(new MainRatingClickListener(mainActivity, dialog, ratingBar));
                        dialog.show();
                    } else {
                        intent = new Intent(mainActivity, FeedbackActivity.class);
                        mainActivity.startActivity(intent);
                    }
                } else {
                    mainActivity = this.activity;
                    String message = "Please check your internet connection";
                    Toast.makeText(mainActivity, message, Toast.LENGTH_SHORT).show();
                }
                return;
            case R.id.settings: {
                // settingsFrame is a static field read through the MainActivity class. It is made
                // visible before the settings fragment transaction.
                FrameLayout settingsFrame = MainActivity.settingsFrame;
                settingsFrame.setVisibility(View.VISIBLE);
                mainActivity.fragment = new SettingsFragment();
                androidx.fragment.app.FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.setting_frameLayout, mainActivity.fragment);
                // Adding to the back stack lets the back button pop the settings fragment instead
                // of leaving the activity.
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            }
            default:

            return;
        }
        // onSameThread delivers the Dexter callbacks on the calling thread, here the UI thread
        // that ran onClick; check then starts the request.
        dexterPermissionRequstBuilder.withErrorListener(permissionRequestErrorListener).onSameThread().check();
    }
}
