package editor.photo.app.features.brush;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.editor.MagicBrushItem;
import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

/**
 * The magic brushes of the brush panel; a tap hands the brush to the editor's brush view.
 */
public class MagicBrushAdapter extends RecyclerView.Adapter<MagicBrushAdapter.ViewHolder> {
    public List<MagicBrushItem> items;
    public Context context;
    public MagicBrushListener listener;
    public int selectedPosition;

    public MagicBrushAdapter(Context context, MagicBrushListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = getMagicBrushList(context);
    }

    public static List<MagicBrushItem> getMagicBrushList(Context context) {
        List<MagicBrushItem> list = new ArrayList<>();
        list.add(new MagicBrushItem(R.drawable.magic_pink, R.drawable.magic_yellow));
        list.add(new MagicBrushItem(R.drawable.magic_cyan, R.drawable.magic_green));
        list.add(new MagicBrushItem(R.drawable.magic_yellow));
        return list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.tools_magic_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.icon.setImageBitmap(items.get(position).getBitmap(context, 0));
        holder.itemView.setBackgroundColor(position == selectedPosition ? Color.WHITE : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.magicIcon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            selectedPosition = getAdapterPosition();
            // The listener is the editor, whose brush view draws the stamps.
            ((EditImageActivity) listener).photoEditor.brushDrawingView.setCurrentMagicBrush(items.get(selectedPosition));
            notifyDataSetChanged();
        }
    }
}
