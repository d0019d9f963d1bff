/*
 * One click handler for the puzzle editor's tool tabs and for the confirm and close buttons of
 * each tool panel, chosen by the clicked view's id. Tab ids open the border, layout or ratio
 * tools, or switch between the color, radian and blur background lists, highlighting one tab and
 * dimming the other two. Confirm ids slide their panel down, bring the main toolbar back, reset
 * tool state, re-enable touch and set the current tool to NONE. Some confirm ids also copy the
 * view's settings onto the activity. Close ids reset tool state and defer to the activity's back
 * handling.
 */
package app.listeners;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.PuzzleViewActivity;

import app.editor.listener.EditTool;
import app.puzzle.PuzzlePiece;
import app.features.puzzle.background.FilterAdapter;

import java.util.ArrayList;
import java.util.List;

public final class PuzzleToolbarClickListener implements View.OnClickListener {
    public final PuzzleViewActivity activity;

    public PuzzleToolbarClickListener(final PuzzleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Any id not listed reaches default and does nothing.
        switch (v.getId()) {
            case R.id.tv_change_border: {
                activity.showBorderTools();
                break;
            }
            case R.id.tv_change_layout: {
                activity.showLayoutTools();
                break;
            }
            case R.id.tv_change_ratio: {
                activity.showRatioTools();
                break;
            }
            case R.id.tv_color: {
                activity.selectColorTab();
                break;
            }
            case R.id.tv_radian: {
                // The radian tab shows its list and marks itself with a bottom border and white
                // text. The color and blur lists are hidden, and their tabs lose their background
                // and take the unselected color.
                activity.radianRecyclerView.setVisibility(View.VISIBLE);
                activity.tvRadian.setBackgroundResource(R.drawable.border_bottom);
                activity.tvRadian.setTextColor(ContextCompat.getColor(activity, R.color.white));
                activity.radianRecyclerView.scrollToPosition(0);
                ((FilterAdapter) activity.radianRecyclerView.getAdapter()).selectedPosition = -1;
                activity.radianRecyclerView.getAdapter().notifyDataSetChanged();
                activity.colorRecyclerView.setVisibility(View.GONE);
                activity.tvColor.setBackgroundResource(0);
                activity.tvColor.setTextColor(ContextCompat.getColor(activity, R.color.unselected_color));
                activity.blurRecyclerView.setVisibility(View.GONE);
                activity.tvBlur.setBackgroundResource(0);
                activity.tvBlur.setTextColor(ContextCompat.getColor(activity, R.color.unselected_color));
                break;
            }
            case R.id.tv_blur: {
                // A new blur adapter is built on every click from each puzzle piece's current
                // drawable, in piece order, so the thumbnails follow the pieces as they are now.
                // The adapter starts with no item selected.
                final List<Drawable> filterThumbs = new ArrayList<>();
                for (PuzzlePiece puzzlePiece : activity.puzzleView.getPuzzlePieces()) {
                    filterThumbs.add(puzzlePiece.drawable);
                }
                final FilterAdapter filterAdapter = new FilterAdapter(activity.getApplicationContext(), activity, filterThumbs);
                filterAdapter.selectedPosition = -1;
                activity.blurRecyclerView.setAdapter(filterAdapter);
                activity.blurRecyclerView.setVisibility(View.VISIBLE);
                activity.tvBlur.setBackgroundResource(R.drawable.border_bottom);
                activity.tvBlur.setTextColor(ContextCompat.getColor(activity, R.color.white));
                activity.radianRecyclerView.setVisibility(View.GONE);
                activity.tvRadian.setBackgroundResource(0);
                activity.tvRadian.setTextColor(ContextCompat.getColor(activity, R.color.unselected_color));
                activity.colorRecyclerView.setVisibility(View.GONE);
                activity.tvColor.setBackgroundResource(0);
                activity.tvColor.setTextColor(ContextCompat.getColor(activity, R.color.unselected_color));
                break;
            }
            // After applyPuzzleChanges, the layout, corner radian, padding and aspect ratio are
            // copied from the view onto the activity, so those activity fields hold the values
            // just confirmed.
            case R.id.imgSaveLayout: {
                activity.slideUp(activity.mainToolsLayout);
                activity.slideDown(activity.changeLayoutLayout);
                activity.resetToolState();
                activity.applyPuzzleChanges();
                activity.puzzleLayout = activity.puzzleView.getPuzzleLayout();
                activity.pieceRadian = activity.puzzleView.getPieceRadian();
                activity.piecePadding = activity.puzzleView.getPiecePadding();
                activity.puzzleView.needRedraw = true;
                activity.puzzleView.invalidate();
                activity.puzzleView.setTouchEnable(true);
                activity.aspectRatio = activity.puzzleView.getAspectRatio();
                activity.currentTool = EditTool.NONE;
                break;
            }
            // Every close button follows this pattern: reset tool state, then call onBackPressed.
            case R.id.imgCloseLayout: {
                activity.resetToolState();
                activity.onBackPressed();
                break;
            }
            // Text confirm clears the handled sticker and redraws before hiding the text controls
            // and panel, then redraws again after the tool state is reset.
            case R.id.imgSaveText: {
                activity.puzzleView.setHandlingSticker(null);
                activity.puzzleView.needRedraw = true;
                activity.puzzleView.invalidate();
                activity.textControls.setVisibility(View.GONE);
                activity.slideDown(activity.textLayout);
                activity.slideUp(activity.mainToolsLayout);
                activity.resetToolState();
                activity.puzzleView.needRedraw = true;
                activity.puzzleView.invalidate();
                activity.puzzleView.setTouchEnable(true);
                activity.currentTool = EditTool.NONE;
                break;
            }
            case R.id.imgCloseText: {
                activity.resetToolState();
                activity.onBackPressed();
                break;
            }
            // Filter confirm only swaps the panels, clears the current tool and re-enables touch.
            // It does not force a redraw or call applyPuzzleChanges.
            case R.id.imgSaveFilter: {
                activity.slideDown(activity.filterLayout);
                activity.slideUp(activity.mainToolsLayout);
                activity.currentTool = EditTool.NONE;
                activity.resetToolState();
                activity.puzzleView.setTouchEnable(true);
                break;
            }
            case R.id.imgCloseFilter: {
                activity.resetToolState();
                activity.onBackPressed();
                break;
            }
            // Background confirm also records the chosen background on currentBackground, based on
            // the view's background resource mode.
            case R.id.imgSaveBackground: {
                activity.slideDown(activity.backgroundLayout);
                activity.slideUp(activity.mainToolsLayout);
                activity.resetToolState();
                activity.applyPuzzleChanges();
                activity.puzzleView.needRedraw = true;
                activity.puzzleView.invalidate();
                activity.puzzleView.setTouchEnable(true);
                // Mode 0 is a plain color: the color is read from the view's background and no
                // drawable is kept. The cast requires that background to be a ColorDrawable in
                // this mode.
                if (activity.puzzleView.getBackgroundResourceMode() == 0) {
                    activity.currentBackground.isColor = true;
                    activity.currentBackground.isBitmap = false;
                    activity.currentBackground.color = ((ColorDrawable) activity.puzzleView.getBackground()).getColor();
                    activity.currentBackground.drawable = null;
                } else if (activity.puzzleView.getBackgroundResourceMode() == 1) {
                    activity.currentBackground.isColor = false;
                    activity.currentBackground.isBitmap = false;
                    activity.currentBackground.drawable = activity.puzzleView.getBackground();
                } else {
                    activity.currentBackground.isColor = false;
                    activity.currentBackground.isBitmap = true;
                    activity.currentBackground.drawable = activity.puzzleView.getBackground();
                }
                activity.currentTool = EditTool.NONE;
                break;
            }
            case R.id.imgCloseBackground: {
                activity.resetToolState();
                activity.onBackPressed();
                break;
            }
            // Sticker confirm clears the handled sticker and hides the sticker controls, the same
            // reset the save dialog performs.
            case R.id.imgSaveSticker: {
                activity.puzzleView.setHandlingSticker(null);
                activity.slideDown(activity.stickerLayout);
                activity.slideUp(activity.mainToolsLayout);
                activity.resetToolState();
                activity.puzzleView.needRedraw = true;
                activity.puzzleView.invalidate();
                activity.puzzleView.setTouchEnable(true);
                activity.currentTool = EditTool.NONE;
                activity.stickerControls.setVisibility(View.GONE);
                break;
            }
            // After the close steps this case continues into default, which only breaks, so
            // nothing more runs.
            case R.id.imgCloseSticker: {
                activity.resetToolState();
                activity.onBackPressed();
            }
            default: {
                break;
            }
        }
    }
}
