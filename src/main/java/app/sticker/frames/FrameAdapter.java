package app.sticker.frames;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import create.photocollage.gamiphotoeditor.R;

import java.util.ArrayList;

public class FrameAdapter extends RecyclerView.d_2 {

    public Context context;
    public FrameSelectListener listener;
    public ArrayList<String> paths;

    /**
     * The list is stored as given, so later changes to it change what the grid shows.
     */
    public FrameAdapter(Context context, FrameSelectListener listener, ArrayList<String> paths) {
        this.context = context;
        this.listener = listener;
        this.paths = paths;
    }

    public class FrameViewHolder extends RecyclerView.y {
        public ImageView thumb;

        public FrameViewHolder(View v) {
            super(v);
            thumb = (ImageView) v.findViewById(R.id.img);
        }
    }

    @Override
    public RecyclerView.y e(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item itself.
        View v = LayoutInflater.from(context).inflate(R.layout.offline_frames_item, parent, false);
        return new FrameViewHolder(v);
    }

    @Override
    public void d(RecyclerView.y holder, int position) {

        FrameViewHolder vh = (FrameViewHolder) holder;
        // Loads the file at this position's path into the holder's thumbnail.
        d.d.a.b_2.f(context)
                .l(paths.get(position))
                .z(vh.thumb);

        // The listener captures position at bind time.
        vh.b.setOnClickListener(new FrameClickListener(this, position));
    }

    @Override
    public int a() {
        // One cell per path.
        return paths.size();
    }
}
