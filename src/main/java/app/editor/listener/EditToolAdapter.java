/*
 * Builds a fixed list of thirteen named editor tools in its constructor and shows each name as a
 * puzzle_text_item TextView row. On a tap it takes the holder's current adapter position and
 * passes that row's EditTool to the Listener. The holder is its own click listener and reaches the
 * tool list and the listener through its adapter field. The list never changes after construction,
 * so positions always match the order in the constructor.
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
 * The tool strip of the photo editor; a tap hands the row's tool to the listener as the new mode.
 */
public class EditToolAdapter extends RecyclerView.Adapter<EditToolAdapter.ViewHolder> {

    public interface Listener {
        void onEditModeChanged(EditTool editTool);
    }

    /**
     * Reuses PuzzleItemAdapter.ToolItem as its row type; list order is the order shown on screen.
     */
    public final List<PuzzleItemAdapter.ToolItem> toolItems = new ArrayList<>();
    public final Listener listener;

    // The tools the editor's onEditModeChanged opens a panel or dialog for.
    public EditToolAdapter(Listener listener) {
        this.listener = listener;
        toolItems.add(new PuzzleItemAdapter.ToolItem("Brush", EditTool.BRUSH));
        toolItems.add(new PuzzleItemAdapter.ToolItem("Text", EditTool.TEXT));
        toolItems.add(new PuzzleItemAdapter.ToolItem("Filter", EditTool.FILTER));
        toolItems.add(new PuzzleItemAdapter.ToolItem("Crop", EditTool.CROP));
        toolItems.add(new PuzzleItemAdapter.ToolItem("Sticker", EditTool.STICKER));
        toolItems.add(new PuzzleItemAdapter.ToolItem("Adjust", EditTool.ADJUST));
        toolItems.add(new PuzzleItemAdapter.ToolItem("Overlay", EditTool.OVERLAY));
        // Some labels differ from their constants: Square maps to INSTA, Grayscale to SPLASH and
        // Splash to MOSAIC, so look tools up by constant, not by label.
        toolItems.add(new PuzzleItemAdapter.ToolItem("Square", EditTool.INSTA));
        toolItems.add(new PuzzleItemAdapter.ToolItem("Grayscale", EditTool.SPLASH));
        toolItems.add(new PuzzleItemAdapter.ToolItem("Blur", EditTool.BLUR));
        toolItems.add(new PuzzleItemAdapter.ToolItem("Splash", EditTool.MOSAIC));
        toolItems.add(new PuzzleItemAdapter.ToolItem("Beauty", EditTool.BEAUTY));
        toolItems.add(new PuzzleItemAdapter.ToolItem("Color", EditTool.COLOR));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.puzzle_text_item, parent, false));
    }

    /**
     * The cast requires the inflated root to be a TextView, or binding throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(toolItems.get(position).name);
    }

    @Override
    public int getItemCount() {
        return toolItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final EditToolAdapter adapter;

        public ViewHolder(EditToolAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            // The click listener is set once per holder; onClick reads the position when the tap
            // happens, so a recycled holder reports the item it currently shows.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            adapter.listener.onEditModeChanged(adapter.toolItems.get(getAdapterPosition()).tool);
        }
    }
}
