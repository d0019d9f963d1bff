package photopicker.sort;

import android.os.AsyncTask;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.features.puzzle.photopicker.activity.PickImageActivity;

import photopicker.adapter.ImageAdapter;

import java.util.Collections;

public class SortImagesTask extends AsyncTask {

    public final PickImageActivity activity;
    public final int mode;

    public SortImagesTask(PickImageActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] unused) {
        // The mode chooses the order: 0 is name, 1 is largest first and 2 is newest first. Any
        // other mode leaves the list unchanged.
        switch (this.mode) {
            case 0:
                // Only the name sort catches exceptions. A failure still returns null, so
                // onPostExecute rebuilds the grid anyway.
                try {
                    // Sorts activity.images in place, off the UI thread.
                    Collections.sort(activity.images, new NameComparator(this));

                } catch (Exception unused2) {

                    return null;
                }
                break;
            case 1:
                Collections.sort(activity.images, new FileSizeComparator(this));
                break;
            case 2:
                Collections.sort(activity.images, new NewestFirstComparator(this));
                break;
            default:
                return null;
        }
        return null;
    }

    @Override
    public void onPostExecute(Object obj) {

        super.onPostExecute((Void) obj);

        // Wraps the same list in a new adapter so the grid shows the new order.
        activity.imageAdapter = new ImageAdapter(activity, R.layout.piclist_row_list_album, activity.images);
        activity.imageAdapter.listener = activity;
        activity.imageGridView.setAdapter(activity.imageAdapter);
        // 8 is View.GONE and 0 is View.VISIBLE. The grid always ends visible.
        activity.imageGridView.setVisibility(8);
        activity.imageGridView.setVisibility(0);
    }
}
