package editor.photo.app.features.brush;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import common.image.helper.ui.utils.ImageUtils;
import create.photocollage.gamiphotoeditor.R;

/**
 * Colour swatches of the brush, the border and the colour-splash lists; a tap reports "#RRGGBB".
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {
    public List<String> colors = ImageUtils.colorList();
    public Context context;
    public ColorListener listener;
    public int selectedPosition;

    public ColorAdapter(Context context, ColorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    // The border list starts with "#00000000", which takes the border away.
    public ColorAdapter(Context context, ColorListener listener, boolean withTransparent) {
        this(context, listener);
        if (withTransparent) {
            colors.add(0, "#00000000");
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.tools_color_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.swatch.setBackgroundColor(Color.parseColor(colors.get(position)));
        holder.itemView.setBackgroundColor(position == selectedPosition ? Color.WHITE : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View swatch;

        public ViewHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.colorSwatch);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            selectedPosition = getAdapterPosition();
            listener.onColorChanged(colors.get(selectedPosition));
            notifyDataSetChanged();
        }
    }
}
