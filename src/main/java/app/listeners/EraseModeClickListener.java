package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.beauty.MagicBrushAdapter;
import app.editor.MagicBrushController;
import app.editor.MagicBrushItem;
import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

/**
 * Switches the editor's brush panel to magic brush mode with the first magic brush selected.
 */
public final class EraseModeClickListener implements View.OnClickListener
{
    public final EditImageActivity activity;

    @Override
    public final void onClick(View view)
    {
        EditImageActivity editActivity = activity;
        editActivity.brushSizeSeekBar.setVisibility(0);
        editActivity.brushColorList.setVisibility(8);
        editActivity.eraseSizeSeekBar.setVisibility(8);
        editActivity.magicBrushList.setVisibility(0);
        editActivity.eraseButton.setImageResource(R.drawable.erase);
        // Only the magic tab is highlighted; the draw and blur tabs lose their background and get
        // the unselected color.
        TextView magicText = editActivity.brushMagicText;
        Object lock = c.i.c.a.a;
        Drawable background = editActivity.getDrawable(R.drawable.border_bottom);
        magicText.setBackground(background);
        editActivity.brushMagicText.setTextColor(c.i.c.a.b(editActivity, R.color.white));
        editActivity.drawText.setBackgroundResource(0);
        editActivity.drawText.setTextColor(c.i.c.a.b(editActivity, R.color.unselected_color));
        editActivity.blurBrushText.setBackgroundResource(0);
        editActivity.blurBrushText.setTextColor(c.i.c.a.b(editActivity, R.color.unselected_color));
        MagicBrushController controller = editActivity.drawingManager;
        // get(0) throws on an empty list, so at least one magic brush must exist.
        MagicBrushItem firstBrush = (MagicBrushItem)MagicBrushAdapter.getMagicBrushList(editActivity.getApplicationContext()).get(0);
        controller.brushDrawingView.setCurrentMagicBrush(firstBrush);
        // Mode 3 is set on the drawing view before brush drawing is turned on.
        editActivity.drawingManager.brushDrawingView.setDrawMode(3);
        editActivity.drawingManager.setBrushDrawingMode(true);
        MagicBrushAdapter adapter = (MagicBrushAdapter)editActivity.magicBrushList.getAdapter();
        // With no adapter the list still scrolls to 0, but the selection and notification are
        // skipped.
        if (adapter != null)
        {
            adapter.selectedPosition = 0;
        }
        editActivity.magicBrushList.j0(0);
        if (adapter != null)
        {
            adapter.a_4.b();
        }
    }

    public EraseModeClickListener(EditImageActivity activity)
    {
        this.activity = activity;
    }
}
