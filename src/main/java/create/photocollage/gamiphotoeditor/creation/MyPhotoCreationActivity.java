/*
 * Shows the photos of one album folder, named by the "Name" intent extra, in a grid with open,
 * share and delete buttons for each photo. onCreate clears the static photoPaths list and refills
 * it from the folder, and the adapter wraps that same list. Because the list and selectedPosition
 * are static, MyPhotoShowingActivity reads and changes them directly. onResume redraws the grid,
 * so changes made there appear on return.
 */
package create.photocollage.gamiphotoeditor.creation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.base.BaseActivity;

import com.bumptech.glide.Glide;

import app.photo.editor.creation.BackClickListener;
import app.photo.editor.creation.PhotoClickListener;
import app.photo.editor.creation.PhotoDeleteClickListener;
import app.photo.editor.creation.PhotoShareClickListener;

import java.io.File;
import java.util.ArrayList;

public class MyPhotoCreationActivity extends BaseActivity
{
    /**
     * One list shared by every instance and by the photo viewer; each onCreate empties and refills
     * it, so opening another album replaces its contents.
     */
    public static ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * MyPhotoShowingActivity reads this position to choose the page it opens on.
     */
    public static int selectedPosition;
    public PhotoAdapter adapter;
    public GridView gridView;
    public TextView noDataView;
    public TextView folderNameView;
    public ImageView backView;
    public String folderName;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.final_drfactivity_my_photo);
        if (Build.VERSION.SDK_INT < 26) {
            getWindow().setSoftInputMode(48);
        }
        this.gridView = (GridView) findViewById(R.id.gridView);
        this.noDataView = (TextView) findViewById(R.id.no_data);
        this.folderNameView = (TextView) findViewById(R.id.txtfoldername);
        this.backView = (ImageView) findViewById(R.id.back);
        // With the empty view set, the grid shows noDataView by itself whenever it has no items.
        this.gridView.setEmptyView(this.noDataView);
        this.backView.setOnClickListener(new BackClickListener(this));
        this.folderName = getIntent().getStringExtra("Name");
        this.folderNameView.setText(this.folderName);
        try {
            if (photoPaths != null) {
                photoPaths.clear();
            }
            // The path is <external storage>/<app name>/<folder name>/, inside the same base
            // folder that Creation_Activity scans.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), getResources().getString(R.string.app_name) + "/" + this.folderName + "/");
            if (file.isDirectory()) {
                File[] nonMediaFiles = file.listFiles();
                for (int i = 0; i < nonMediaFiles.length; i++) {
                    // Every entry is added, subfolders included, in the order listFiles returns
                    // them.
                    photoPaths.add(nonMediaFiles[i].getAbsolutePath());
                }
                this.adapter = new PhotoAdapter(this, photoPaths);
                this.gridView.setAdapter(this.adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is non-empty only after onCreate has found the folder and created the adapter,
        // so this check also keeps a null adapter from being used.
        if (photoPaths.size() != 0) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        getWindow().clearFlags(128);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only that one menu item id is handled, by acting as back; any other item returns false.
        if (item.getItemId() != 16908332) {
            return false;
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Grid adapter over photo paths; each row's image, share and delete buttons get listeners
     * built from this adapter and the row position.
     */
    public class PhotoAdapter extends BaseAdapter {
        public static final int defaultType = 0;
        public Activity activity;
        public LayoutInflater inflater;
        public ArrayList<String> photoPaths;

        public PhotoAdapter(Activity activity, ArrayList<String> myPhotoPaths) {
            this.activity = activity;
            this.photoPaths = myPhotoPaths;
            this.inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return this.photoPaths.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the path.
            return Integer.valueOf(i);
        }

        @Override
        public long getItemId(int i) {
            return (long) i;
        }

        @Override
        @SuppressLint("ResourceType")
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so a fresh row is inflated on every call.
            View inflate = this.inflater.inflate(R.layout.final_shopw_clgadapter_myphoto, null, false);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.imageView);
            ImageView deleteButton = (ImageView) inflate.findViewById(R.id.imgDelete);
            ImageView shareButton = (ImageView) inflate.findViewById(R.id.imgShare);
            Glide.with(this.activity).load(this.photoPaths.get(position)).placeholder(R.drawable.placeholder).into(imageView);
            imageView.setOnClickListener(new PhotoClickListener(this, position));
            shareButton.setOnClickListener(new PhotoShareClickListener(this, position));
            deleteButton.setOnClickListener(new PhotoDeleteClickListener(this, position));
            return inflate;
        }
    }
}
