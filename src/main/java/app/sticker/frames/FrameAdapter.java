/*
 * Binds a list of frame image file paths to a RecyclerView grid. Each item inflates
 * offline_frames_item, Glide loads the path at its position into the img view, and a
 * FrameClickListener built from this adapter and the position is attached. The item count is
 * paths.size(), and the adapter holds the caller's list itself, so later changes to that list show
 * once the adapter is notified.
 */
package app.sticker.frames;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import create.photocollage.gamiphotoeditor.R;

import java.util.ArrayList;

public class FrameAdapter extends RecyclerView.Adapter {

    public Context context;
    public FrameSelectListener listener;
    public ArrayList<String> paths;

    public FrameAdapter(Context context, FrameSelectListener listener, ArrayList<String> paths) {
        this.context = context;
        this.listener = listener;
        this.paths = paths;
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;

        public FrameViewHolder(View v) {
            super(v);
            thumb = (ImageView) v.findViewById(R.id.img);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.offline_frames_item, parent, false);
        return new FrameViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        FrameViewHolder vh = (FrameViewHolder) holder;
        Glide.with(context)
                .load(paths.get(position))
                .into(vh.thumb);

        // Set anew on each bind because recycled item views come back at other positions.
        vh.itemView.setOnClickListener(new FrameClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
