/*
 * Turns a click on a tool row into a tool selection. The holder's adapter position picks the
 * EditTool from toolItems, and the adapter's listener, cast to PuzzleViewActivity, receives it.
 */
package app.editor.listener;

import android.view.View;

import create.photocollage.gamiphotoeditor.activities.PuzzleViewActivity;

public final class PuzzleItemClickListener implements View.OnClickListener {
   public final PuzzleItemAdapter.ViewHolder holder;

   public PuzzleItemClickListener(PuzzleItemAdapter.ViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      EditTool tool = holder.adapter.toolItems.get(holder.getAdapterPosition()).tool;
      // If the listener is not a PuzzleViewActivity, the cast throws, the catch below logs it, and
      // the click has no effect.
      try {
         ((PuzzleViewActivity) holder.adapter.listener).onToolSelected(tool);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
