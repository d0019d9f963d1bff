/*
 * Runnable that applies one pixel value to three views of a TextEditorDialog: it becomes the
 * preview's bottom margin and the fixed height of both the top and bottom panels. Each view's
 * layout params must be ConstraintLayout params or the cast throws, and setLayoutParams schedules
 * a new layout while invalidate requests a redraw.
 */
package app.cyretor.model;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import editor.photo.app.features.text.TextEditorDialog;

public class LayoutHeightUpdater implements Runnable {

    public final TextEditorDialog owner;
    /**
     * Used both as a margin and as a height.
     */
    public final int height;

    public LayoutHeightUpdater(TextEditorDialog owner, int height) {
        this.owner = owner;
        this.height = height;
    }

    @Override
    public void run() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) owner.previewView.getLayoutParams();
        layoutParams.bottomMargin = height;
        owner.previewView.setLayoutParams(layoutParams);
        owner.previewView.invalidate();

        ConstraintLayout.LayoutParams topPanelParams = (ConstraintLayout.LayoutParams) owner.topPanel.getLayoutParams();
        topPanelParams.height = height;
        owner.topPanel.setLayoutParams(topPanelParams);
        owner.topPanel.invalidate();

        ConstraintLayout.LayoutParams bottomPanelParams = (ConstraintLayout.LayoutParams) owner.bottomPanel.getLayoutParams();
        bottomPanelParams.height = height;
        owner.bottomPanel.setLayoutParams(bottomPanelParams);
        owner.bottomPanel.invalidate();

    }
}
