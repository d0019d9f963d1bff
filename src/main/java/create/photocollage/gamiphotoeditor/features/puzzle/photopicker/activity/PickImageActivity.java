/*
 * Lets the user pick several images for a collage. A background thread reads the media store and
 * fills albums, one per folder. Opening an album runs AlbumImagesTask to fill images for the grid,
 * while selectedImages and the count line track the picks. Back closes the grid before the screen,
 * and Done checks the minimum before returning the paths.
 */
package create.photocollage.gamiphotoeditor.features.puzzle.photopicker.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import common.image.helper.ui.utils.ImageUtils;

import create.photocollage.gamiphotoeditor.R;

import photopicker.adapter.AlbumAdapter;
import photopicker.adapter.ImageAdapter;
import photopicker.listener.AlbumSelectListener;
import photopicker.listener.ImageSelectListener;
import photopicker.model.MediaItem;
import photopicker.sort.DeferredRunnable;
import photopicker.sort.ImageSortListener;
import photopicker.sort.PhotoNewestFirstComparator;
import photopicker.sort.SortDialogListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/**
 * Collage picker: the albums of the device's images, the images of the album opened and a strip of
 * the picked ones. Done returns the picked paths under KEY_DATA_RESULT once the minimum is picked.
 */
public class PickImageActivity extends AppCompatActivity implements AlbumSelectListener, ImageSelectListener {
    /**
     * Albums as MediaItems: name and path hold the folder, imagePath holds the cover image.
     */
    public ArrayList<MediaItem> albums = new ArrayList<>();
    public ArrayList<MediaItem> images = new ArrayList<>();
    /**
     * Kept in pick order; returnSelected keeps this order in its result.
     */
    public ArrayList<MediaItem> selectedImages = new ArrayList<>();
    public AlbumAdapter albumAdapter;
    public ImageAdapter imageAdapter;
    public GridView imageGridView;
    public LinearLayout selectedContainer;
    public HorizontalScrollView selectedScrollView;
    public TextView selectedCountView;
    public View progressLayout;
    public AlertDialog sortDialog;
    public int maxImages;
    public int minImages;
    /**
     * Index into the Name, Newest, Largest choices; it preselects the album sort dialog.
     */
    public int sortMode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.piclist_activity_album);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Callers set the limits as extras; without them the limits are at most 9 and at least 2.
        maxImages = getIntent().getIntExtra("KEY_LIMIT_MAX_IMAGE", 9);
        minImages = getIntent().getIntExtra("KEY_LIMIT_MIN_IMAGE", 2);
        imageGridView = (GridView) findViewById(R.id.gridViewListAlbum);
        selectedContainer = (LinearLayout) findViewById(R.id.layoutListItemSelect);
        selectedScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        selectedCountView = (TextView) findViewById(R.id.txtTotalImage);
        progressLayout = findViewById(R.id.layoutProgress);
        // The adapter wraps albums itself, because a click reads albums by position.
        albumAdapter = new AlbumAdapter(this, R.layout.piclist_row_album, albums);
        albumAdapter.listener = this;
        ((ListView) findViewById(R.id.listViewAlbum)).setAdapter(albumAdapter);
        findViewById(R.id.btnSort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortDialog();
            }
        });
        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelected();
            }
        });
        // Shows "Selected 0/9" with the default limit before anything is picked.
        updateSelectedCount();
        // The media store query runs off the main thread; AlbumLoader hands its results back with
        // runOnUiThread.
        new Thread(new AlbumLoader(this)).start();
    }

    @Override
    public void onBackPressed() {
        // Back from an album's images returns to the album list.
        if (imageGridView.getVisibility() == View.VISIBLE) {
            imageGridView.setVisibility(View.GONE);
            // The action bar goes back to the screen's own title.
            getSupportActionBar().setTitle(getTitle());
        } else {
            super.onBackPressed();
        }
    }

    public void updateSelectedCount() {
        selectedCountView.setText("Selected " + selectedImages.size() + "/" + maxImages);
    }

    public void refreshAlbumList() {
        albumAdapter.notifyDataSetChanged();
    }

    // Sorts the images of the open album, or else the album list.
    public void showSortDialog() {
        if (imageGridView.getVisibility() == View.VISIBLE) {
            // The rows of the album sort, so sortMode means the same order in both.
            new AlertDialog.Builder(this).setTitle("Sort images by").setItems(new String[]{"Name", "Newest", "Largest"}, new ImageSortListener(this)).show();
        } else {
            // Kept in a field, unlike the image sort dialog, and it opens with sortMode checked.
            sortDialog = new AlertDialog.Builder(this).setTitle("Sort albums by")
                    .setSingleChoiceItems(new String[]{"Name", "Newest", "Largest"}, sortMode, new SortDialogListener(this)).show();
        }
    }

    public void returnSelected() {
        // Example: with minImages 2 and one image picked, a toast asks for 2 and the screen stays
        // open. maxImages is not checked here.
        if (selectedImages.size() < minImages) {
            Toast.makeText(this, "Select at least " + minImages + " images", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (MediaItem item : selectedImages) {
            paths.add(item.path);
        }
        // The caller reads the ArrayList<String> of file paths under KEY_DATA_RESULT.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("KEY_DATA_RESULT", paths));
        finish();
    }

    // Bytes of a file, or of every file under a folder.
    public static long getSize(File file) {
        // A plain file gives File.length, which is 0 for a file that does not exist.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for an unreadable folder or on an I/O error; such a folder adds
        // 0.
        if (files != null) {
            for (File child : files) {
                size += getSize(child);
            }
        }
        return size;
    }

    // File paths of the device's images in the media store, newest first.
    public static ArrayList<String> queryImagePaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        // Only the DATA column, the file path, is read, ordered by modification date descending.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor gives an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        return paths;
    }

    /**
     * Loads the albums off the UI thread: one per folder that holds images, with its newest image as
     * cover. Then the progress layout is hidden.
     */
    public static class AlbumLoader implements Runnable {
        public final PickImageActivity activity;

        public AlbumLoader(PickImageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            final ArrayList<MediaItem> found = new ArrayList<>();
            // Holds the folder paths already turned into albums. add returns false for a repeat,
            // so each folder yields one album.
            HashSet<String> folders = new HashSet<>();
            // Because the paths come newest first, the first image met in each folder becomes its
            // cover.
            for (String path : queryImagePaths(activity)) {
                // A path with no parent folder is skipped.
                File folder = new File(path).getParentFile();
                if (folder != null && folders.add(folder.getPath())) {
                    MediaItem album = new MediaItem();
                    album.name = folder.getName();
                    album.path = folder.getPath();
                    album.imagePath = path;
                    found.add(album);
                }
            }
            // albums is only changed on the main thread, where the adapter reads it; found is a
            // separate list built on this thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.albums.addAll(found);
                    activity.refreshAlbumList();
                }
            });
            // Queued after the update above on the same main-thread queue, so it runs once the
            // albums are in.
            activity.runOnUiThread(new DeferredRunnable(this));
        }
    }

    /**
     * Loads the images of one album folder in the background, newest first, into images.
     */
    public class AlbumImagesTask extends AsyncTask<Void, Void, ArrayList<MediaItem>> {
        public final String folder;

        public AlbumImagesTask(String folder) {
            this.folder = folder;
        }

        @Override
        public void onPreExecute() {
            // onPreExecute runs on the main thread before the background query starts.
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public ArrayList<MediaItem> doInBackground(Void... unused) {
            ArrayList<MediaItem> found = new ArrayList<>();
            // Queries every image again and keeps those whose parent path equals folder exactly,
            // so images in subfolders are left out.
            for (String path : queryImagePaths(PickImageActivity.this)) {
                File file = new File(path);
                if (folder.equals(file.getParent())) {
                    MediaItem image = new MediaItem();
                    image.name = file.getName();
                    image.path = path;
                    image.imagePath = path;
                    found.add(image);
                }
            }
            Collections.sort(found, new PhotoNewestFirstComparator(this));
            return found;
        }

        @Override
        public void onPostExecute(ArrayList<MediaItem> found) {
            // images is refilled in place rather than replaced, so an adapter holding that list
            // sees the new rows after notifyDataSetChanged.
            images.clear();
            images.addAll(found);
            imageAdapter.notifyDataSetChanged();
            ImageUtils.hideProgress(progressLayout);
        }
    }
}
