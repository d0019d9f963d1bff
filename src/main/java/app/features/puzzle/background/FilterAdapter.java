/*
 * Shows background drawables as thumbnails and tracks one selected index. On a tap it marks the
 * row, redraws every row so the border moves, copies the drawable, and then either hands it to
 * BlurBackgroundTask or sets it on puzzleView directly. The choice depends on whether this adapter
 * is the one installed on activity.blurRecyclerView, so one class serves both the plain list and
 * the blur list.
 */
package app.features.puzzle.background;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.BlurBackgroundTask;
import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.PuzzleViewActivity;

import java.util.List;

/**
 * Background swatches of the collage screen (colours, gradients, or the pieces to blur). A pick
 * is set behind the collage at once; in the blur list it is blurred first.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    // A background as the screen keeps it: a colour, a drawable, or a bitmap drawable.
    public static class BackgroundState {
        public Drawable drawable;
        public boolean isColor;
        public boolean isBitmap;
        public int color;
    }

    public final Context context;
    public final PuzzleViewActivity activity;
    /**
     * Used as given; adapter positions index straight into this list.
     */
    public final List<Drawable> drawables;
    // -1 means nothing is picked.
    public int selectedPosition = -1;

    public FilterAdapter(Context context, PuzzleViewActivity activity, List<Drawable> drawables) {
        this.context = context;
        this.activity = activity;
        this.drawables = drawables;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.puzzle_thumb_item, parent, false));
    }

    /**
     * Resource 0 clears the background, so a recycled thumbnail does not keep an earlier
     * highlight.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageDrawable(drawables.get(position));
        holder.itemView.setBackgroundResource(position == selectedPosition ? R.drawable.border_view : 0);
    }

    @Override
    public int getItemCount() {
        return drawables.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            selectedPosition = getAdapterPosition();
            // A full refresh is needed because the earlier selected row must lose its border, and
            // its index is not kept.
            notifyDataSetChanged();
            // Only drawable is set; isColor, isBitmap and color keep their defaults of false,
            // false and 0.
            BackgroundState state = new BackgroundState();
            // A copy, since the swatch itself keeps showing the original drawable.
            state.drawable = drawables.get(selectedPosition).getConstantState().newDrawable(context.getResources());
            // Compared by identity: the blur path runs only when this exact instance is the blur
            // list's adapter.
            if (activity.blurRecyclerView.getAdapter() == FilterAdapter.this) {
                new BlurBackgroundTask(activity, state).execute();
            } else {
                activity.puzzleView.setBackground(state.drawable);
            }
        }
    }
}
