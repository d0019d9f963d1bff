/*
 * Switches the edit screen's brush panel into eraser mode on click. It hides the brush size, color
 * and magic lists and shows the eraser size bar. It marks the other brush tabs as unselected,
 * highlights the eraser icon and puts the photo editor into erasing.
 */
package app.listeners;

import android.view.View;
import androidx.core.content.ContextCompat;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

public final class BrushModeClickListener implements View.OnClickListener {

   public final EditImageActivity activity;

   public BrushModeClickListener(EditImageActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      activity.brushSize.setVisibility(View.GONE);
      activity.rvColorBush.setVisibility(View.GONE);
      activity.eraseSize.setVisibility(View.VISIBLE);
      activity.rvMagicBush.setVisibility(View.GONE);

      // Resource 0 removes the selected background from each other tab, so only the eraser shows
      // as chosen.
      activity.textDraw.setBackgroundResource(0);
      activity.textDraw.setTextColor(ContextCompat.getColor(activity, R.color.unselected_color));
      activity.brushMagic.setBackgroundResource(0);
      activity.brushMagic.setTextColor(ContextCompat.getColor(activity, R.color.unselected_color));
      activity.brushBlur.setBackgroundResource(0);
      activity.brushBlur.setTextColor(ContextCompat.getColor(activity, R.color.unselected_color));
    activity.imgErase.setImageResource(R.drawable.erase_selected);
    activity.photoEditor.brushEraser();
    // The eraser size bar is reset to 20 every time eraser mode is entered.
    activity.eraseSize.setProgress(20);
   }
}
