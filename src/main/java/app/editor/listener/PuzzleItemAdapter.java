/*
 * Supplies the six collage tools in a fixed order as text rows. Each holder attaches a
 * PuzzleItemClickListener built with the holder, which gives that listener the adapter and,
 * through it, the Listener. ToolItem, the name-and-tool pair defined here, is also the row type of
 * EditToolAdapter.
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
 * The tool strip of the collage screen; a tap hands the row's tool to the listener.
 */
public class PuzzleItemAdapter extends RecyclerView.Adapter<PuzzleItemAdapter.ViewHolder> {

    public interface Listener {
        void onToolSelected(EditTool tool);
    }

    /**
     * Immutable pair: name is the label shown, and tool is the value reported for that row.
     */
    public static class ToolItem {
        public final String name;
        public final EditTool tool;

        public ToolItem(String name, EditTool tool) {
            this.name = name;
            this.tool = tool;
        }
    }

    public final List<ToolItem> toolItems = new ArrayList<>();
    public final Listener listener;

    public PuzzleItemAdapter(Listener listener) {
        this.listener = listener;
        // List order is the display order; Text and Sticker use the same EditTool constants as the
        // photo editor's tool strip.
        toolItems.add(new ToolItem("Layout", EditTool.LAYOUT));
        toolItems.add(new ToolItem("Border", EditTool.BORDER));
        toolItems.add(new ToolItem("Ratio", EditTool.RATIO));
        toolItems.add(new ToolItem("Background", EditTool.BACKGROUND));
        toolItems.add(new ToolItem("Text", EditTool.TEXT));
        toolItems.add(new ToolItem("Sticker", EditTool.STICKER));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.puzzle_text_item, parent, false));
    }

    /**
     * The cast requires puzzle_text_item's root to be a TextView, or binding throws
     * ClassCastException.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(toolItems.get(position).name);
    }

    @Override
    public int getItemCount() {
        return toolItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final PuzzleItemAdapter adapter;

        public ViewHolder(PuzzleItemAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            // Attached once per holder at creation, not on every bind.
            itemView.setOnClickListener(new PuzzleItemClickListener(this));
        }
    }
}
