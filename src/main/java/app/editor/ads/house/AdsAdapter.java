/*
 * Binds a list of AdItem entries to a RecyclerView. Each row inflates house_ad_item, Glide loads
 * the item's image into the row's ad_image view, and a new AdClickListener carries that item's
 * url.
 */
package app.editor.ads.house;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import create.photocollage.gamiphotoeditor.R;

import java.util.ArrayList;

/**
 * Grid of house ads; a tap opens the ad's url.
 */
public class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.AdHolder> {
    public final Context context;
    /**
     * The list is used as given, not copied; changes to it show only after the adapter is
     * notified.
     */
    public final ArrayList<AdItem> items;

    public AdsAdapter(Context context, ArrayList<AdItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public AdHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdHolder(LayoutInflater.from(context).inflate(R.layout.house_ad_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AdHolder holder, int position) {
        AdItem item = items.get(position);
        Glide.with(context).load(item.image).into(holder.image);
        // A new listener is set on every bind, so a recycled row opens the url of the item it now
        // shows, not the item it showed before.
        holder.itemView.setOnClickListener(new AdClickListener(context, item.url));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class AdHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        /**
         * ad_image is looked up once when the holder is created, not on each bind.
         */
        public AdHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ad_image);
        }
    }
}
