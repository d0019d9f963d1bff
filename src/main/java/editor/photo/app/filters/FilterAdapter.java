/*
 * Binds one thumbnail per row and reports the tapped row's config through FilterListener. The row
 * count comes from thumbnails, while clicks read items, so both lists must keep the same length
 * and order. The adapter holds the caller's list objects, so contents the caller refills show up
 * once the adapter is notified.
 */
package editor.photo.app.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import create.photocollage.gamiphotoeditor.R;

/**
 * Thumbnail strip of the filter and overlay panels. It sizes itself on the thumbnail list the
 * editor owns, which the editor clears and refills.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    /**
     * This is the same list object the editor refills; its size is the row count.
     */
    public List<Bitmap> thumbnails;
    public FilterListener listener;
    public Context context;
    public List<BitmapBlurUtil.FilterItem> items;

    public FilterAdapter(List<Bitmap> thumbnails, FilterListener listener, Context context, List<BitmapBlurUtil.FilterItem> items) {
        this.thumbnails = thumbnails;
        this.listener = listener;
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.tools_filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.thumbnail.setImageBitmap(thumbnails.get(position));
    }

    @Override
    public int getItemCount() {
        return thumbnails.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView thumbnail;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.filterThumbnail);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The adapter position at the time of the tap, not the one at bind time, picks the
            // config, so the lookup follows changes to the list.
            listener.onFilterSelected(items.get(getAdapterPosition()).config);
        }
    }
}
