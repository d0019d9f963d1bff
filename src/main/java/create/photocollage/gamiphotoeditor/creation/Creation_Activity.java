/*
 * Lists the app's album folders from external storage in a grid, each with a cover image, a name,
 * an item count and a delete button. onResume rebuilds the list through loadAlbums, which walks
 * the folder named after the app, keeps non-empty subfolders as AlbumInfo entries and hands the
 * albums list to a new AlbumAdapter. The adapter and the delete listeners work on that same list,
 * so removing an album there also changes the activity's list. Clicks on grid items and on the
 * back button go to separate listener classes.
 */
package create.photocollage.gamiphotoeditor.creation;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.base.BaseActivity;

import com.bumptech.glide.Glide;

import app.photo.editor.creation.AlbumInfo;
import app.photo.editor.creation.AlbumItemClickListener;
import app.photo.editor.creation.BackClickListener;

import java.io.File;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

public class Creation_Activity extends BaseActivity
{
    /**
     * Text shown in place of the grid when no album is found; both loadAlbums and the delete
     * confirm listener toggle it.
     */
    public TextView noDataView;
    public GridView gridView;
    public ImageView backButton;
    public AlbumAdapter albumAdapter;
    /**
     * Holds the absolute path of every entry in the base folder, files included, and is rebuilt on
     * each load.
     */
    public String[] sdCardPaths;
    public ArrayList<String> paths = new ArrayList<>();
    public ArrayList<AlbumInfo> albums = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.creation_activity);
        if (Build.VERSION.SDK_INT < 26) {
            getWindow().setSoftInputMode(48);
        }
        this.gridView = (GridView) findViewById(R.id.rv);
        this.noDataView = (TextView) findViewById(R.id.no_data);
        this.backButton = (ImageView) findViewById(R.id.imback);
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.gridView.setOnItemClickListener(new AlbumItemClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Loading uses java.nio.file, which the platform offers from API 26, so older devices
            // skip it and the grid gets no adapter; the NoClassDefFoundError catch covers a class
            // missing at run time.
            if (Build.VERSION.SDK_INT >= 26) {
                loadAlbums();
            }
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (Exception e2) {
        }
    }

    /**
     * Rebuilds albums from scratch. If the base folder is not a directory, the adapter and the
     * empty view are left as they were. Any exception ends the load with the list only partly
     * filled, and the grid shows that part.
     */
    public void loadAlbums() {
        try {
            // Clearing first keeps repeated onResume calls from adding each album twice.
            this.albums.clear();
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), getResources().getString(R.string.app_name));
            if (file.isDirectory()) {
                File[] nonMediaFiles = file.listFiles();
                this.sdCardPaths = new String[nonMediaFiles.length];
                for (int i = 0; i < nonMediaFiles.length; i++) {
                    this.sdCardPaths[i] = nonMediaFiles[i].getAbsolutePath();
                    // An ordinary file beside the albums is no album.
                    if (!nonMediaFiles[i].isDirectory()) {
                        continue;
                    }
                    boolean isEmpty;
                    // A folder counts as empty when its directory stream yields no first entry;
                    // try-with-resources closes the stream in either case.
                    try (DirectoryStream<Path> d = Files.newDirectoryStream(Paths.get(nonMediaFiles[i].getAbsolutePath(), new String[0]))) {
                        isEmpty = !d.iterator().hasNext();
                    }
                    if (!isEmpty) {
                        AlbumInfo myAlbum = new AlbumInfo();
                        myAlbum.path = nonMediaFiles[i].getAbsolutePath();
                        myAlbum.name = nonMediaFiles[i].getName();
                        // Counts every entry in the folder, subfolders included, and stores the
                        // count as text: a folder holding 3 files gives "3", shown as "(3 Items)".
                        myAlbum.itemCount = String.valueOf((long) new File(nonMediaFiles[i].getAbsolutePath()).listFiles().length);
                        int fileCount = nonMediaFiles[i].listFiles().length;
                        // The last file of the folder becomes the album cover
                        for (int j = 0; j < fileCount; j++) {
                            myAlbum.imagePath = nonMediaFiles[i].listFiles()[j].getAbsolutePath();
                        }
                        this.albums.add(myAlbum);
                    }
                }
                // This is set only after the whole folder has been walked, so it reflects the
                // final album count; the delete listener switches the same view again when the
                // list becomes empty.
                if (this.albums.size() == 0) {
                    this.noDataView.setVisibility(0);
                } else {
                    this.noDataView.setVisibility(8);
                }
                // A new adapter is made on every load, and it wraps the activity's own albums list
                // rather than a copy.
                this.albumAdapter = new AlbumAdapter(this, this.albums);
                this.gridView.setAdapter(this.albumAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // No adapter exists yet when a first load fails, hence the null check.
            if (this.albumAdapter != null) {
                this.albumAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Grid adapter over AlbumInfo entries; its activity field lets the delete dialog and its
     * confirm step reach Creation_Activity and its empty view.
     */
    public class AlbumAdapter extends BaseAdapter {
        public Activity activity;
        public ArrayList<AlbumInfo> albums;
        public LayoutInflater inflater;
        public ArrayList<String> paths;

        public AlbumAdapter(Activity activity, ArrayList<AlbumInfo> myAlbums) {
            this.activity = activity;
            this.albums = myAlbums;
            this.paths = this.paths;
            this.inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return this.albums.size();
        }

        @Override
        public Object getItem(int i) {
            // Gives back the position itself rather than the AlbumInfo at that position.
            return Integer.valueOf(i);
        }

        @Override
        public long getItemId(int i) {
            return (long) i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // convertView is ignored, so every call inflates a new row.
            View inflate = this.inflater.inflate(R.layout.module_shoeadapter_myalbum, null, false);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.imageView);
            ImageView deleteButton = (ImageView) inflate.findViewById(R.id.imgDelete);
            TextView textView = (TextView) inflate.findViewById(R.id.albumTitle);
            TextView countText = (TextView) inflate.findViewById(R.id.totalImage);
            Glide.with(this.activity).load(this.albums.get(i).imagePath).placeholder(R.drawable.placeholder).into(imageView);
            textView.setText(this.albums.get(i).name);
            countText.setText("(" + this.albums.get(i).itemCount + " Items)");
            // The delete listener keeps the row position i, which must still index the same album
            // when deletion is confirmed.
            deleteButton.setOnClickListener(new AlbumDeleteClickListener(this, i));
            return inflate;
        }
    }
}
