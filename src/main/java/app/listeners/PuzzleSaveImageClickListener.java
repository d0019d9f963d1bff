/*
 * Save handler for the puzzle editor's dialog. It clears the sticker selection, closes the sticker
 * panel, restores the main toolbar and touch input, and hides the sticker controls. It then
 * captures two bitmaps of the puzzle view, passes both to the save task and closes the dialog.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import create.photocollage.gamiphotoeditor.activities.PuzzleViewActivity;

import app.editor.listener.EditTool;
import app.util.AppPermissionUtils;

public final class PuzzleSaveImageClickListener implements View.OnClickListener {
    public final PuzzleViewActivity activity;
    public final AlertDialog dialog;

    public PuzzleSaveImageClickListener(final PuzzleViewActivity activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        activity.puzzleView.setHandlingSticker(null);

        activity.slideDown(activity.stickerLayout);
        activity.slideUp(activity.mainToolsLayout);
        activity.resetToolState();
        activity.puzzleView.needRedraw = true;
        activity.puzzleView.invalidate();
        activity.puzzleView.setTouchEnable(true);
        activity.currentTool = EditTool.NONE;
        activity.stickerControls.setVisibility(View.GONE);
        // The first bitmap comes from viewToBitmap with 1920 as its size argument, the second from
        // the view's own captureBitmap. Both go to the task in that order.
        Bitmap bitmap = AppPermissionUtils.viewToBitmap(activity.puzzleView, 1920);
        Bitmap result = activity.puzzleView.captureBitmap();

        activity.new PuzzleSaveTask().execute(bitmap, result);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
