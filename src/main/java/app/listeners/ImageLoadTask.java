/*
 * AsyncTask that shows a non-cancelable loading dialog and does no background work. On the main
 * thread, it then loads the SELECTED_PHOTOS intent extra into the activity's selected image view
 * with Glide and dismisses the dialog. The dialog is created in onPreExecute and used in
 * onPostExecute, so both steps rely on the task being started through execute().
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;

import create.photocollage.gamiphotoeditor.activities.FrameEditActivity;

public class ImageLoadTask extends AsyncTask
{
    public final FrameEditActivity activity;
    public ProgressDialog progressDialog;

    @Override
    @SuppressLint("WrongThread")
    @TargetApi(11)
    public void onPostExecute(Object result)
    {
        FrameEditActivity frameEditActivity = activity;
        String selectedPhotos = frameEditActivity.getIntent().getStringExtra("SELECTED_PHOTOS");
        Glide.with(frameEditActivity).load(selectedPhotos).into(frameEditActivity.selectedImageView);
        // Glide loads asynchronously, so the dialog closes once the request is queued, possibly
        // before the image is drawn.
        progressDialog.dismiss();
    }

    @Override
    public void onPreExecute()
    {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public ImageLoadTask(FrameEditActivity activity)
    {
        this.activity = activity;
    }

    // No background work; the image is loaded in onPostExecute.
    @Override
    public Object doInBackground(Object[] params)
    {
        return null;
    }
}
