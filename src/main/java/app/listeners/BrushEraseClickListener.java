package app.listeners;

import android.view.View;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

import app.features.brush.ColorAdapter;

/**
 * Switches the brush panel to the blur tab: the size bar and colour list become visible, the first
 * colour is selected, and draw mode is 2.
 */
public final class BrushEraseClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public BrushEraseClickListener(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.brushSizeSeekBar.setVisibility(View.VISIBLE);
        activity.brushColorList.setVisibility(View.VISIBLE);
        ColorAdapter adapter = (ColorAdapter) activity.brushColorList.getAdapter();
        // The adapter may be null; the list still scrolls to position 0 either way.
        if (adapter != null) {
            adapter.selectedPosition = 0;

        }
        activity.brushColorList.j0(0);
        if (adapter != null) {
            // Notify the adapter's observers that its data changed
            adapter.a_4.b();
        }
        activity.eraseSizeSeekBar.setVisibility(View.GONE);
        activity.magicBrushList.setVisibility(View.GONE);
        activity.eraseButton.setImageResource(R.drawable.erase);

       // Only blurBrushText is highlighted; the other two tabs get no background and the
       // unselected colour.
       activity.brushMagicText.setBackgroundResource(0);
       activity.brushMagicText.setTextColor(c.i.c.a.b(activity, R.color.unselected_color));
       activity.drawText.setBackgroundResource(0);
       activity.drawText.setTextColor(c.i.c.a.b(activity, R.color.unselected_color));
       activity.blurBrushText.setBackground(activity.getDrawable(R.drawable.border_bottom));
       activity.blurBrushText.setTextColor(c.i.c.a.b(activity, R.color.white));


        activity.drawingManager.brushView.setDrawMode(2);
        activity.drawingManager.setBrushDrawingMode(true);
        // The brush size restarts at 20 every time this tab is opened.
        activity.brushSizeSeekBar.setProgress(20);
    }
}
