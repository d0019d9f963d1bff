/*
 * Checks the feedback form and hands it to an email app. The title is checked first, then the
 * description, and an empty field sets an error message. A filled form builds a mailto send intent
 * whose subject and body carry the app name, version name, device brand and model, and SDK level,
 * then opens a chooser. Any error, including having no email app, ends in a short toast.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import create.photocollage.gamiphotoeditor.R;

import create.photocollage.gamiphotoeditor.activities.FeedbackActivity;

public final class FeedbackSendClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackSendClickListener(final FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        String error = "";
        // Only an exactly empty string fails here, so text made only of spaces passes.
        if (activity.titleView.getText().toString().equalsIgnoreCase("")) {
            error = "Please enter sharedPreferences title.";
        } else if (activity.descriptionView.getText().toString().equalsIgnoreCase("")) {
            error = "Please enter sharedPreferences description.";
        } else {
            // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email.
            final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"abcdd"});
            PackageInfo pInfo = null;
            try {
                pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            final String versionName = pInfo.versionName;
            // The subject joins the app name and "v." with no space between them, then the version
            // name, then " - Feedback".
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name) + "v." + versionName + " - Feedback");

            emailIntent.putExtra(Intent.EXTRA_TEXT,
                    "Title : " + activity.titleView.getText().toString() + "\n" +
                            "Description : " + activity.descriptionView.getText().toString() + "\n\n" +
                            Build.BRAND + " " + Build.MODEL + "\n" +
                            "v." + versionName + "\n" +
                            "Version : " + Build.VERSION.SDK_INT
            );

            try {
                Log.i(FeedbackActivity.class.getName(), "Sending email. " + "\n" +
                        " title : " + activity.titleView.getText().toString() + "\n" +
                        " description : " + activity.descriptionView.getText().toString());
                // On success the method returns here, so no toast is shown. Only a missing email
                // handler falls through to the toast, with the no-app message.
                activity.startActivity(Intent.createChooser(emailIntent, "Send Email"));
                return;
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
                error = "No email application is found.";
            }
        }

        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
