package photopicker.sort;

import android.os.AsyncTask;

import create.photocollage.gamiphotoeditor.features.puzzle.photopicker.activity.PickImageActivity;

import photopicker.model.MediaItem;

import java.util.ArrayList;
import java.util.Collections;

public class SortAlbumsTask extends AsyncTask {
    public final PickImageActivity activity;
    // A copy of the albums taken on the UI thread; the shown list changes only in onPostExecute.
    public final ArrayList<MediaItem> sorted;

    public SortAlbumsTask(PickImageActivity activity) {
        this.activity = activity;
        this.sorted = new ArrayList<>(activity.albums);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] unused) {
        // Sorts the copy on the background thread.
        Collections.sort(sorted, new AlbumNewestFirstComparator(this));
        return null;
    }

    @Override
    public void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        activity.albums.clear();
        activity.albums.addAll(sorted);
        // Runs on the UI thread only after the sort has finished, so the list is redrawn in its
        // new order.
        activity.refreshAlbumList();
    }
}
