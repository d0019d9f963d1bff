/*
 * Dexter callback for the main screen's multi-permission request. The rationale step always
 * continues the request with no explanation shown. When every permission is granted, it opens the
 * photo picker tab screen for a result, or shows a no-connection dialog when offline. Separately,
 * any permanently denied permission brings up the settings dialog.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.MainActivity;
import create.photocollage.gamiphotoeditor.frame_module.smarttab.TabActivity;

import java.util.List;
import app.util.AppPermissionUtils;

public class MainPermissionListener implements MultiplePermissionsListener
{
    public final MainActivity activity;

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> requests, PermissionToken token)
    {
        // continuePermissionRequest lets the request go on to the system prompt without any
        // rationale UI first.
        token.continuePermissionRequest();
    }

    // Opens the picker when online, otherwise shows the no-connection dialog.
    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report)
    {
        if (report.areAllPermissionsGranted())
        {
            boolean connected = activity.isNetworkConnected();
            if (!connected)
            {
                Activity mainActivity = activity;
                View dialogView = mainActivity.getLayoutInflater().inflate(R.layout.nonet_dailog, null);
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mainActivity);
                builder.setView(dialogView);
                builder.setCancelable(true);
                Dialog dialog = builder.create();
                // Colour 0 is fully transparent, so only the nonet_dailog layout's own background
                // is visible.
                ColorDrawable background = new ColorDrawable(0);
                dialog.getWindow().setBackgroundDrawable(background);
                dialog.show();
            }
            else
            {
                Intent intent = new Intent(activity, TabActivity.class);
                // The result comes back to the activity with request code 300; showInterstitial is
                // called right after the picker is started.
                activity.startActivityForResult(intent, 300);
                activity.showInterstitial();
            }
        }
        if (report.isAnyPermissionPermanentlyDenied())
        {
            AppPermissionUtils.showSettingsDialog(activity);
        }
    }

    public MainPermissionListener(MainActivity activity)
    {
        this.activity = activity;
    }
}
