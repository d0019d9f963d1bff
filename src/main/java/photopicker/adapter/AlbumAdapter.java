/*
 * Shows album entries in a list: each row gets the album name and a Glide thumbnail from the
 * item's image path, sized from the screen width measured once in the constructor, and recycled
 * rows reuse a holder kept in the view's tag. A row click, when a listener is set, treats that
 * listener as the PickImageActivity, titles its action bar with the folder name, puts a new
 * ImageAdapter over the activity's images list on the grid and starts AlbumImagesTask for that
 * folder.
 */
package photopicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.features.puzzle.photopicker.activity.PickImageActivity;


import photopicker.listener.AlbumSelectListener;
import photopicker.model.MediaItem;

import java.io.File;
import java.util.ArrayList;

public class AlbumAdapter extends ArrayAdapter<MediaItem> {
    /**
     * While null, row clicks do nothing; when set it must be a PickImageActivity, since the click
     * handler casts it.
     */
    public AlbumSelectListener listener;
    /**
     * Row height and thumbnail side in pixels, a sixth of the display width: 1080 gives 180.
     */
    public int thumbWidth = 0;
    /**
     * A quarter of thumbWidth with integer division: 180 gives 45.
     */
    public int nextIconSize = 0;
    public int layoutRes;
    public Context context;
    public ArrayList<MediaItem> items;

    public AlbumAdapter(Context context, int layoutRes, ArrayList<MediaItem> items) {

        super(context, layoutRes, items);
        this.layoutRes = layoutRes;
        this.context = context;
        this.items = items;
        // The context must be an Activity or this cast fails.
        Activity activity = (Activity) context;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        thumbWidth = displayMetrics.widthPixels / 6;
        nextIconSize = thumbWidth / 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumViewHolder viewHolder = null;
        View view = convertView;
        // Only freshly inflated rows are sized and given a holder, so sizing happens once per
        // view.
        if (view == null) {
            LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
            view = layoutInflater.inflate(layoutRes, parent, false);
            viewHolder = new AlbumViewHolder();
            viewHolder.nameText = (TextView) view.findViewById(R.id.name_album);
            viewHolder.albumIcon = (ImageView) view.findViewById(R.id.icon_album);
            viewHolder.nextIcon = (ImageView) view.findViewById(R.id.iconNext);
            viewHolder.rootLayout = (RelativeLayout) view.findViewById(R.id.layoutRoot);
            viewHolder.rootLayout.getLayoutParams().height = thumbWidth;
            viewHolder.albumIcon.getLayoutParams().width = thumbWidth;
            viewHolder.albumIcon.getLayoutParams().height = thumbWidth;
            viewHolder.nextIcon.getLayoutParams().width = nextIconSize;
            viewHolder.nextIcon.getLayoutParams().height = nextIconSize;
            view.setTag(viewHolder);
        } else {
            viewHolder = (AlbumViewHolder) view.getTag();
        }

        MediaItem item = items.get(position);
        viewHolder.nameText.setText(item.name);
        File file = new File(item.imagePath);
        com.bumptech.glide.Glide.with(context).load(file).placeholder(R.drawable.placeholder).into(viewHolder.albumIcon);
        // A new listener is attached on every bind so the click captures this call's position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumSelectListener albumListener = listener;
                if (albumListener != null) {
                    // Open the album: show its images in the grid and load them
                    PickImageActivity activity = (PickImageActivity) albumListener;
                    // The title is the folder's last path component.
                    String folderPath = activity.albums.get(position).path;
                    activity.getSupportActionBar().setTitle(new File(folderPath).getName());
                    ImageAdapter imageAdapter = new ImageAdapter(activity, R.layout.piclist_row_list_album, activity.images);
                    activity.imageAdapter = imageAdapter;
                    // Making the activity the listener sends image clicks to its selection code.
                    imageAdapter.listener = activity;
                    activity.imageGridView.setAdapter(imageAdapter);
                    activity.imageGridView.setVisibility(View.VISIBLE);
                    activity.new AlbumImagesTask(folderPath).execute(new Void[0]);
                }
            }
        });
        return view;
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById.
     */
    public static class AlbumViewHolder {
        public ImageView nextIcon;
        public ImageView albumIcon;
        public RelativeLayout rootLayout;
        public TextView nameText;
    }
}
