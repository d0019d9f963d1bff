/*
 * Supplies the horizontal strip of backdrop choices for the framing dialog: a blur option, white,
 * black, a run of gradient drawables, then plain colours taken from ImageUtils.colorList. Each row
 * is a square swatch inside a frame, and the frame shows a border only on the selected row. A tap
 * records the row's position, applies that choice directly to the dialog's photoWrapper and
 * blurView, and rebinds every row so the border moves to the new selection.
 */
package app.editor.backdrop;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import create.photocollage.gamiphotoeditor.R;

import java.util.ArrayList;
import java.util.List;
import common.image.helper.ui.utils.ImageUtils;

public class BackgroundAdapter extends RecyclerView.Adapter {

    /**
     * Order matters because adapter positions index this list directly, both in binding and in the
     * tap handler. Of the labels, this adapter only ever compares one against "Blur"; the gradient
     * labels are never read here.
     */
    public List<BackgroundItem> items = new ArrayList<>();
    public Context context;
    /**
     * Defaults to 0, so the first entry, the blur option, carries the selection border until a tap
     * changes it.
     */
    public int selectedIndex;
    /**
     * Declared as the empty Listener type but cast to InstagramDialog on every tap, so the adapter
     * must be built with that dialog.
     */
    public Listener listener;

    public BackgroundAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;

        // Two-argument items leave isColor false, so color holds a drawable or colour resource id
        // that binding passes to setBackgroundResource.
        items.add(new BackgroundItem(R.drawable.background_blur, "Blur"));
        items.add(new BackgroundItem(R.color.white, "White"));
        items.add(new BackgroundItem(R.color.black, "Black"));

        items.add(new BackgroundItem(R.drawable.gradient_1, "G1"));
        items.add(new BackgroundItem(R.drawable.gradient_2, "G2"));
        items.add(new BackgroundItem(R.drawable.gradient_3, "G3"));
        items.add(new BackgroundItem(R.drawable.gradient_4, "G4"));
        items.add(new BackgroundItem(R.drawable.gradient_5, "G5"));
        items.add(new BackgroundItem(R.drawable.gradient_11, "G11"));
        items.add(new BackgroundItem(R.drawable.gradient_10, "G10"));
        items.add(new BackgroundItem(R.drawable.gradient_6, "G6"));
        items.add(new BackgroundItem(R.drawable.gradient_7, "G7"));
        items.add(new BackgroundItem(R.drawable.gradient_13, "G13"));
        items.add(new BackgroundItem(R.drawable.gradient_14, "G14"));
        items.add(new BackgroundItem(R.drawable.gradient_16, "G16"));
        items.add(new BackgroundItem(R.drawable.gradient_17, "G17"));
        items.add(new BackgroundItem(R.drawable.gradient_18, "G18"));

        // Colour items hold a parsed ARGB int and set isColor, so binding uses setBackgroundColor
        // instead. The loop stops two short of the list end: the final two strings get no swatch,
        // and a list of two or fewer adds nothing. Each string that is used must be accepted by
        // Color.parseColor, which throws otherwise.
        List<String> colorList = ImageUtils.colorList();
        for (int i = 0; i < colorList.size() - 2; i++) {
            BackgroundItem item = new BackgroundItem(Color.parseColor(colorList.get(i)), "", true);
            items.add(item);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.square_view_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder viewHolder = (ItemHolder) holder;
        BackgroundItem item = items.get(position);
        // isColor decides whether color is read as a colour value or as a resource id; reading it
        // the wrong way would paint a meaningless colour or request an unrelated resource.
        if (item.isColor) {
            viewHolder.squareView.setBackgroundColor(item.color);
        } else {
            viewHolder.squareView.setBackgroundResource(item.color);
        }

        // After notifyDataSetChanged every visible row passes through here again, which is how the
        // border follows selectedIndex.
        if (selectedIndex == position) {
            viewHolder.wrapView.setBackground(context.getDrawable(R.drawable.border_view));
        } else {
            viewHolder.wrapView.setBackground(context.getDrawable(R.drawable.border_transparent_view));
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View squareView;
        public ConstraintLayout wrapView;

        public ItemHolder(View itemView) {
            super(itemView);

            squareView = itemView.findViewById(R.id.squareView);
            wrapView = itemView.findViewById(R.id.wrapSquareView);
            // The holder is its own click listener so it can read its current adapter position at
            // tap time.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Until the layout pass after a full rebind the position reads NO_POSITION; that tap is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Set before the rebind at the end of this method, so the rebind draws the border on
            // this row.
            selectedIndex = getAdapterPosition();
            BackgroundItem item = items.get(selectedIndex);
            // The adapter writes to the dialog's public views directly rather than calling back
            // through Listener.
            InstagramDialog dialog = (InstagramDialog) listener;
            if (item.isColor) {
                // Colour choices and resource backdrops hide blurView so the wrapper's own
                // background is what shows.
                dialog.photoWrapper.setBackgroundColor(item.color);
                dialog.blurView.setVisibility(View.GONE);
            } else {
                // The blur item shows the blurred copy behind the photo instead of a background resource
                if (item.label.equals("Blur")) {
                    dialog.blurView.setVisibility(View.VISIBLE);
                } else {
                    dialog.photoWrapper.setBackgroundResource(item.color);
                    dialog.blurView.setVisibility(View.GONE);
                }
            }
            dialog.photoWrapper.invalidate();
            // The previous selection is already overwritten at this point, so every row is rebound
            // rather than just the old and new ones.
            notifyDataSetChanged();
        }
    }

    /**
     * color means a resource id or a colour int depending on isColor, so the two must always be
     * set together.
     */
    public class BackgroundItem {

        public int color;
        public String label;
        public boolean isColor;

        public BackgroundItem(int color, String label) {
            this.color = color;
            this.label = label;
        }

        public BackgroundItem(int color, String label, boolean isColor) {
            this.color = color;
            this.label = label;
            this.isColor = isColor;
        }

    }

    /**
     * Declares no methods; it only names the type the adapter receives.
     */
    public interface Listener {
    }

}
