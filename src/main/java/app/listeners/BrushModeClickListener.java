package app.listeners;

import android.view.View;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

/**
 * Switches the brush panel to erasing: only the erase size bar is shown, and none of the three
 * tabs stays highlighted.
 */
public final class BrushModeClickListener implements View.OnClickListener {

   public final EditImageActivity activity;

   public BrushModeClickListener(EditImageActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      activity.brushSizeSeekBar.setVisibility(View.GONE);
      activity.brushColorList.setVisibility(View.GONE);
      activity.eraseSizeSeekBar.setVisibility(View.VISIBLE);
      activity.magicBrushList.setVisibility(View.GONE);

      activity.drawText.setBackgroundResource(0);
      activity.drawText.setTextColor(c.i.c.a.b(activity, R.color.unselected_color));
      activity.brushMagicText.setBackgroundResource(0);
      activity.brushMagicText.setTextColor(c.i.c.a.b(activity, R.color.unselected_color));
      activity.blurBrushText.setBackgroundResource(0);
      activity.blurBrushText.setTextColor(c.i.c.a.b(activity, R.color.unselected_color));
    activity.eraseButton.setImageResource(R.drawable.erase_selected);
    activity.drawingManager.brushEraser();
    // The eraser size restarts at 20 on every click.
    activity.eraseSizeSeekBar.setProgress(20);
   }
}
