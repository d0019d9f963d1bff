/*
 * Grid adapter over a list of photo paths. Cell views are inflated once and then reused, and Glide
 * loads each path into the cell's iv_photo with a placeholder shown until it arrives. The path
 * list and the check listener are public fields set by the owning fragment, which swaps photos
 * when the album changes.
 */
package app.photo.editor.features.picker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.photo.editor.features.picker.callback.OnItemCheckListener;

import create.photocollage.gamiphotoeditor.R;

import java.util.ArrayList;

/**
 * Grid of the photos of the album chosen in the one-photo picker.
 */
public class PhotoGridAdapter extends BaseAdapter {
    public OnItemCheckListener onItemCheckListener;
    public ArrayList<String> photos = new ArrayList<>();

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled cell keeps its inflated view; only the image request is redone.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.__picker_item_photo, parent, false);
        }
        // Glide ties the load to its target view, so a recycled cell's earlier request is replaced
        // instead of finishing into the wrong cell.
        Glide.with(parent.getContext()).load(photos.get(position)).placeholder(R.drawable.placeholder).into((ImageView) view.findViewById(R.id.iv_photo));
        return view;
    }
}
