package editor.photo.app.features.adjust;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

/**
 * The adjust grid. Each item is one slot of configFormat, a CGE multi-filter; the slider in the
 * middle gives the item's origin value.
 */
public class AdjustAdapter extends RecyclerView.Adapter<AdjustAdapter.ViewHolder> {
    public String configFormat = "@adjust brightness {0} @adjust contrast {1} @adjust saturation {2} @adjust sharpen {3}";
    public List<AdjustModel> items = new ArrayList<>();
    public int selectedIndex;
    public AdjustListener listener;
    public Context context;

    public AdjustAdapter(Context context, AdjustListener listener) {
        this.context = context;
        this.listener = listener;
        items.add(new AdjustModel(0, "Brightness", -1.0f, 0.0f, 1.0f));
        items.add(new AdjustModel(1, "Contrast", 0.1f, 1.0f, 3.0f));
        items.add(new AdjustModel(2, "Saturation", 0.0f, 1.0f, 3.0f));
        items.add(new AdjustModel(3, "Sharpen", -1.0f, 0.0f, 10.0f));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.tools_adjust_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(items.get(position).name);
        holder.name.setTextColor(position == selectedIndex ? Color.WHITE : Color.GRAY);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.adjustName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            selectedIndex = getAdapterPosition();
            // The listener is the editor, as in onEditModeChanged: its slider shows the item's stored position.
            SeekBar level = ((EditImageActivity) listener).adjustLevel;
            level.setProgress((int) (items.get(selectedIndex).seekPosition * level.getMax()));
            notifyDataSetChanged();
        }
    }

    public class AdjustModel {
        public int index;
        public String name;
        public float minValue;
        public float originValue;
        public float maxValue;
        public float intensity;
        // 0.5 is the middle of the slider, which maps to originValue.
        public float seekPosition = 0.5f;

        public AdjustModel(int index, String name, float minValue, float originValue, float maxValue) {
            this.index = index;
            this.name = name;
            this.minValue = minValue;
            this.originValue = originValue;
            this.maxValue = maxValue;
            this.intensity = originValue;
        }
    }
}
