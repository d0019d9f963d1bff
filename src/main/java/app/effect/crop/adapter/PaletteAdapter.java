/*
 * Lists aspect ratios as text rows and reports a tapped AspectRatio to callback. The no-argument
 * constructor builds the crop list with the 10:10 Free entry first; passing true leaves that entry
 * out.
 */
package app.effect.crop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import create.photocollage.gamiphotoeditor.R;

/**
 * The ratio strip of the crop and square-fit dialogs. 10:10 stands for free cropping, so the
 * square-fit dialog, which has no free frame, leaves it out.
 */
public class PaletteAdapter extends RecyclerView.Adapter<PaletteAdapter.ViewHolder> {
    public List<AspectRatio> ratios = new ArrayList<>();
    /**
     * Must be set before the first tap, because onClick calls it without checking for null.
     */
    public PaletteCallback callback;

    public PaletteAdapter() {
        this(false);
    }

    public PaletteAdapter(boolean squareFit) {
        if (!squareFit) {
            // Free comes first, so every fixed ratio sits one position later in the crop list: 1:1
            // is at index 1 there and at index 0 in the square-fit list.
            ratios.add(new AspectRatio(10, 10));
        }
        // The order of these pairs is the order shown in the strip.
        int[][] pairs = {{1, 1}, {4, 5}, {3, 4}, {4, 3}, {2, 3}, {3, 2}, {9, 16}, {16, 9}};
        for (int[] pair : pairs) {
            ratios.add(new AspectRatio(pair[0], pair[1]));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tools_ratio_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AspectRatio ratio = ratios.get(position);
        // 10:10 is recognised by its two numbers, so it shows as Free even though getRatio gives
        // 1, the same as 1:1.
        holder.label.setText(ratio.width == 10 && ratio.height == 10 ? "Free" : ratio.width + ":" + ratio.height);
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    public interface PaletteCallback {
        void onRatioSelected(AspectRatio ratio);
    }

    /**
     * A non-static inner class, so onClick reads the enclosing adapter's current ratios and
     * callback.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.ratioLabel);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            callback.onRatioSelected(ratios.get(getAdapterPosition()));
        }
    }
}
