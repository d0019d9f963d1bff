package photopicker.sort;

import android.os.AsyncTask;
import android.view.View;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.features.puzzle.photopicker.activity.PickImageActivity;

import photopicker.adapter.ImageAdapter;
import photopicker.model.MediaItem;

import java.util.ArrayList;
import java.util.Collections;

public class SortImagesTask extends AsyncTask {

    public final PickImageActivity activity;
    public final int mode;
    // A copy of the images taken on the UI thread; the grid's own list changes only in onPostExecute.
    public final ArrayList<MediaItem> sorted;

    public SortImagesTask(PickImageActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        this.sorted = new ArrayList<>(activity.images);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] unused) {
        // The mode chooses the order, as sortMode: 0 is name, 1 is newest first and 2 is largest
        // first. Any other mode leaves the list unchanged.
        switch (this.mode) {
            case 0:
                // Only the name sort catches exceptions. A failure still returns null, so
                // onPostExecute rebuilds the grid anyway.
                try {
                    // Sorts the copy, off the UI thread.
                    Collections.sort(sorted, new NameComparator(this));

                } catch (Exception unused2) {

                    return null;
                }
                break;
            case 1:
                Collections.sort(sorted, new NewestFirstComparator(this));
                break;
            case 2:
                Collections.sort(sorted, new FileSizeComparator(this));
                break;
            default:
                return null;
        }
        return null;
    }

    @Override
    public void onPostExecute(Object obj) {

        super.onPostExecute((Void) obj);

        activity.images.clear();
        activity.images.addAll(sorted);
        // Wraps the same list in a new adapter so the grid shows the new order.
        activity.imageAdapter = new ImageAdapter(activity, R.layout.piclist_row_list_album, activity.images);
        activity.imageAdapter.listener = activity;
        activity.imageGridView.setAdapter(activity.imageAdapter);
        // The grid always ends visible.
        activity.imageGridView.setVisibility(View.GONE);
        activity.imageGridView.setVisibility(View.VISIBLE);
    }
}
