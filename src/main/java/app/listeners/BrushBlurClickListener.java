/*
 * Drives the brush panel directly through EditImageActivity's public fields and photoEditor, so
 * those fields must be set before this tab can be clicked. The steps run in order: show the blur
 * controls, reset the colour list, hide the erase and magic controls, restyle the three tabs, then
 * set the drawing mode and the size.
 */
package app.listeners;

import android.view.View;
import androidx.core.content.ContextCompat;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

import editor.photo.app.features.brush.ColorAdapter;

/**
 * Switches the brush panel to the blur tab: the size bar and colour list become visible, the first
 * colour is selected, and draw mode is 2.
 */
public final class BrushBlurClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public BrushBlurClickListener(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.brushSize.setVisibility(View.VISIBLE);
        activity.rvColorBush.setVisibility(View.VISIBLE);
        // The cast requires rvColorBush's adapter to be a ColorAdapter whenever one is set.
        ColorAdapter adapter = (ColorAdapter) activity.rvColorBush.getAdapter();
        // The adapter may be null; the list still scrolls to position 0 either way.
        if (adapter != null) {
            // The selection is set before the notify below, so the refreshed list draws the first
            // colour as chosen.
            adapter.selectedPosition = 0;

        }
        activity.rvColorBush.scrollToPosition(0);
        if (adapter != null) {
            // Notify the adapter's observers that its data changed
            adapter.notifyDataSetChanged();
        }
        // Hiding the erase size bar and resetting its icon clears what the erase tab left showing.
        activity.eraseSize.setVisibility(View.GONE);
        activity.rvMagicBush.setVisibility(View.GONE);
        activity.imgErase.setImageResource(R.drawable.erase);

       // Only brushBlur is highlighted; the other two tabs get no background and the
       // unselected colour.
       activity.brushMagic.setBackgroundResource(0);
       // Each tab's background and text colour are set explicitly, so the result does not depend
       // on which tab was selected before.
       activity.brushMagic.setTextColor(ContextCompat.getColor(activity, R.color.unselected_color));
       activity.textDraw.setBackgroundResource(0);
       activity.textDraw.setTextColor(ContextCompat.getColor(activity, R.color.unselected_color));
       activity.brushBlur.setBackground(activity.getDrawable(R.drawable.border_bottom));
       activity.brushBlur.setTextColor(ContextCompat.getColor(activity, R.color.white));


        // The draw mode is set on the drawing view before drawing is turned on, and the value 2 is
        // passed as is.
        activity.photoEditor.brushDrawingView.setDrawMode(2);
        activity.photoEditor.setBrushDrawingMode(true);
        // The brush size restarts at 20 every time this tab is opened.
        activity.brushSize.setProgress(20);
    }
}
