/*
 * Handles a tap on the magic tab of the editor's brush panel. It shows the brush-size control and
 * the magic brush list, and it hides the color list and the eraser size. It restyles the three
 * tabs so that only magic looks selected. It then loads the first magic brush into the photo
 * editor's drawing view and turns brush drawing on. When the list has an adapter, the adapter
 * marks position 0 and redraws, so the highlighted row matches the brush in use.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import editor.photo.app.features.brush.MagicBrushAdapter;
import androidx.core.content.ContextCompat;
import app.editor.MagicBrushItem;
import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.EditImageActivity;
import editor.photo.app.photoeditor.PhotoEditor;

/**
 * Switches the editor's brush panel to magic brush mode with the first magic brush selected.
 */
public final class BrushMagicClickListener implements View.OnClickListener
{
    /**
     * The activity whose views and photoEditor this click reconfigures; the constructor sets it
     * once.
     */
    public final EditImageActivity activity;

    @Override
    public final void onClick(View view)
    {
        EditImageActivity editActivity = activity;
        // After this block, only the brush size and the magic list are visible, and the eraser
        // icon is back to its plain drawable.
        editActivity.brushSize.setVisibility(View.VISIBLE);
        editActivity.rvColorBush.setVisibility(View.GONE);
        editActivity.eraseSize.setVisibility(View.GONE);
        editActivity.rvMagicBush.setVisibility(View.VISIBLE);
        editActivity.imgErase.setImageResource(R.drawable.erase);
        // Only the magic tab is highlighted; the draw and blur tabs lose their background and get
        // the unselected color.
        TextView magicText = editActivity.brushMagic;
        Drawable background = editActivity.getDrawable(R.drawable.border_bottom);
        magicText.setBackground(background);
        editActivity.brushMagic.setTextColor(ContextCompat.getColor(editActivity, R.color.white));
        editActivity.textDraw.setBackgroundResource(0);
        editActivity.textDraw.setTextColor(ContextCompat.getColor(editActivity, R.color.unselected_color));
        editActivity.brushBlur.setBackgroundResource(0);
        editActivity.brushBlur.setTextColor(ContextCompat.getColor(editActivity, R.color.unselected_color));
        PhotoEditor controller = editActivity.photoEditor;
        // get(0) throws on an empty list, so at least one magic brush must exist.
        MagicBrushItem firstBrush = (MagicBrushItem)MagicBrushAdapter.getMagicBrushList(editActivity.getApplicationContext()).get(0);
        controller.brushDrawingView.setCurrentMagicBrush(firstBrush);
        // Mode 3 is set on the drawing view before brush drawing is turned on.
        editActivity.photoEditor.brushDrawingView.setDrawMode(3);
        editActivity.photoEditor.setBrushDrawingMode(true);
        MagicBrushAdapter adapter = (MagicBrushAdapter)editActivity.rvMagicBush.getAdapter();
        // With no adapter the list still scrolls to 0, but the selection and notification are
        // skipped.
        if (adapter != null)
        {
            // Position 0 matches the brush loaded above, so the highlight and the active brush
            // agree.
            adapter.selectedPosition = 0;
        }
        editActivity.rvMagicBush.scrollToPosition(0);
        if (adapter != null)
        {
            // A full refresh, so the row that was highlighted before is redrawn without its
            // highlight.
            adapter.notifyDataSetChanged();
        }
    }

    public BrushMagicClickListener(EditImageActivity activity)
    {
        this.activity = activity;
    }
}
