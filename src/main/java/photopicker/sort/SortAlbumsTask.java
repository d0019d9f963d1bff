package photopicker.sort;

import android.os.AsyncTask;

import create.photocollage.gamiphotoeditor.features.puzzle.photopicker.activity.PickImageActivity;

import java.util.Collections;

public class SortAlbumsTask extends AsyncTask {
    public final PickImageActivity activity;

    public SortAlbumsTask(PickImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] unused) {
        // Sorts activity.albums in place on the background thread.
        Collections.sort(activity.albums, new AlbumNewestFirstComparator(this));
        return null;
    }

    @Override
    public void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        // Runs on the UI thread only after the sort has finished, so the list is redrawn in its
        // new order.
        activity.refreshAlbumList();
    }
}
