/*
 * Pager adapter that builds a fresh ImageView for each page, has Glide load that page's path into
 * it, and removes the view when the pager drops the page. Each page object is the view itself, so
 * isViewFromObject only needs an identity check.
 */
package app.photo.editor.features.picker.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

/**
 * One full-size image per page, loaded from its file path.
 */
public class ImagePagerAdapter extends PagerAdapter {
    public RequestManager requestManager;
    public ArrayList<String> paths;

    public ImagePagerAdapter(RequestManager requestManager, ArrayList<String> paths) {
        this.requestManager = requestManager;
        // A copy: the photo viewer shortens its own list on delete and restarts instead of telling the pager.
        this.paths = new ArrayList<>(paths);
    }

    @Override
    public int getCount() {
        // Counts the adapter's own copy, so later changes to the caller's list do not change the
        // page count.
        return paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        // Glide loads asynchronously, so the view is added to the container before its image
        // arrives.
        requestManager.load(paths.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
