/*
 * A plain RecyclerView subclass with only the attribute constructor that layout inflation calls;
 * it adds no behaviour of its own.
 */
package create.photocollage.gamiphotoeditor.features.sticker.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The sticker category strip of the editor layout; the editor only looks it up.
 */
public class RecyclerTabLayout extends RecyclerView {
    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
