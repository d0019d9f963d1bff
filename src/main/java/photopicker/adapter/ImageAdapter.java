/*
 * Fills the image grid with square cells a third of the screen width wide, loaded by Glide from
 * each item's path, reusing a holder for recycled views. A cell click, when a listener is set,
 * adds the item to the PickImageActivity's selectedImages if below maxImages, refreshes the count,
 * appends a thumbnail with a delete button to the selection strip, fades it in and scrolls the
 * strip to its end; at the limit it shows a toast instead.
 */
package photopicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.features.puzzle.photopicker.activity.PickImageActivity;


import photopicker.listener.ImageSelectListener;
import photopicker.model.MediaItem;
import photopicker.sort.RemoveImageListener;
import photopicker.sort.ScrollToEndRunnable;

import java.util.ArrayList;

public class ImageAdapter extends ArrayAdapter<MediaItem> {
    public int itemSize = 0;
    public int layoutRes;
    public Context context;
    public ArrayList<MediaItem> items;
    /**
     * Must be a PickImageActivity when set; while null, clicks do nothing.
     */
    public ImageSelectListener listener;

    public ImageAdapter(Context c, int resource, ArrayList<MediaItem> items) {
        super(c, resource, items);
        this.layoutRes = resource;
        this.context = c;
        this.items = items;
        Activity activity = (Activity) context;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Cell side in pixels: 1080 / 3 = 360.
        itemSize = displayMetrics.widthPixels / 3;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ImageViewHolder holder;
        if (view == null) {
            LayoutInflater vi = ((Activity) context).getLayoutInflater();
            view = vi.inflate(layoutRes, parent, false);
            holder = new ImageViewHolder();
            holder.imageIcon = (ImageView) view.findViewById(R.id.imageItem);
            holder.clickIcon = (ImageView) view.findViewById(R.id.click);
            holder.rootLayout = (RelativeLayout) view.findViewById(R.id.layoutRoot);
            holder.rootLayout.getLayoutParams().height = itemSize;
            holder.imageIcon.getLayoutParams().width = itemSize;
            holder.imageIcon.getLayoutParams().height = itemSize;
            // The click overlay covers the same square as the image.
            holder.clickIcon.getLayoutParams().width = itemSize;
            holder.clickIcon.getLayoutParams().height = itemSize;
            view.setTag(holder);
        } else {
            holder = (ImageViewHolder) view.getTag();
        }

        // Final so the click listener below can capture it.
        final MediaItem item = items.get(position);
        com.bumptech.glide.Glide.with(context).load(item.imagePath).placeholder(R.drawable.piclist_icon_default).into(holder.imageIcon);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageSelectListener imageListener = listener;
                if (imageListener != null) {
                    PickImageActivity activity = (PickImageActivity) imageListener;
                    // Checked before adding, so with maxImages 9 the ninth pick is accepted and
                    // the tenth shows the toast.
                    if (activity.selectedImages.size() < activity.maxImages) {
                        activity.selectedImages.size();
                        // Nothing checks for duplicates, so tapping the same cell twice adds the
                        // item twice, each with its own thumbnail and delete button.
                        activity.selectedImages.add(item);
                        activity.updateSelectedCount();
                        // Add a thumbnail of the picked image to the selection strip
                        View selectedView = View.inflate(activity, R.layout.piclist_item_selected, null);
                        ImageView selectedImage = (ImageView) selectedView.findViewById(R.id.imageItem);
                        selectedImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        com.bumptech.glide.Glide.with(activity).load(item.imagePath).placeholder(R.drawable.piclist_icon_default).into(selectedImage);
                        ((ImageView) selectedView.findViewById(R.id.btnDelete))
                                .setOnClickListener(new RemoveImageListener(activity, selectedView, item));
                        activity.selectedContainer.addView(selectedView);
                        selectedView.startAnimation(AnimationUtils.loadAnimation(activity,
                                R.anim.abc_fade_in));
                        // Created on the UI thread during onClick, so the worker thread's posted
                        // scroll runs back on the UI thread.
                        Handler handler = new Handler();
                        new Thread(new ScrollToEndRunnable(activity, handler)).start();
                    } else {
                        // The toast names the limit, as in Limit 9 images.
                        Toast.makeText(activity, "Limit " + activity.maxImages + " images", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return view;
    }

    /**
     * Caches a cell's child views so recycled cells skip findViewById.
     */
    public static class ImageViewHolder {
        public ImageView clickIcon;
        public ImageView imageIcon;
        public RelativeLayout rootLayout;
    }
}
