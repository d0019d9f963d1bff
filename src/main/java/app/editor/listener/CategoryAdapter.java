/*
 * Shows a list of Category entries as text rows. The list starts empty and is filled by the
 * caller. Each holder is created with a back-reference to the adapter and passes itself to a
 * CategoryClickListener, which is set once when the holder is created, not on each bind.
 */
package app.editor.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import create.photocollage.gamiphotoeditor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of named choices (the collage's layouts or ratios); a tap hands the row's type to the
 * listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    public interface Listener {
        void onCategorySelected(int type);
    }

    /**
     * Immutable once built: both fields are final.
     */
    public static class Category {
        public final String name;
        public final int type;

        public Category(String name, int type) {
            this.name = name;
            this.type = type;
        }
    }

    /**
     * Filled by the caller; new entries show only after the adapter is notified.
     */
    public final List<Category> categories = new ArrayList<>();
    public final Listener listener;

    public CategoryAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is attached here rather than in onBindViewHolder, so it finds its row
        // through the holder, not through a position captured at bind time.
        return new ViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.puzzle_text_item, parent, false));
    }

    /**
     * The cast requires puzzle_text_item's root view to be a TextView; any other root throws
     * ClassCastException on bind.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(categories.get(position).name);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CategoryAdapter adapter;

        public ViewHolder(CategoryAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            itemView.setOnClickListener(new CategoryClickListener(this));
        }
    }
}
