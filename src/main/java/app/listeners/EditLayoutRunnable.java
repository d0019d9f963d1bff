/*
 * Sizes the photo editor view inside its wrapper so the rendered image keeps the aspect ratio of
 * the GL render viewport, then reveals the view and ends the loading state. It scales the screen
 * width by the viewport's height-to-width ratio and compares the result with the wrapper height.
 * From that comparison it picks layout params that fill either the width or the height, centered
 * in the parent.
 */
package app.listeners;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

public final class EditLayoutRunnable implements Runnable {
    public final EditImageActivity activity;

    public EditLayoutRunnable(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public final void run() {
        EditImageActivity editActivity = this.activity;
        RelativeLayout.LayoutParams params;
        try {
            Display display = editActivity.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int screenWidth = point.x;
            int wrapHeight = editActivity.wrapPhotoView.getHeight();
            int viewportWidth = editActivity.photoEditorView.getGLSurfaceView().getRenderViewport().width;
            float viewportHeight = editActivity.photoEditorView.getGLSurfaceView().getRenderViewport().height;
            float viewportWidthF = (float)viewportWidth;
            // Fill the width unless the scaled height would not fit, then fill the height instead
            if ((int)((float)screenWidth * viewportHeight / viewportWidthF) <= wrapHeight) {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                editActivity.photoEditorView.setLayoutParams(params);
            } else {
                // Example: screen width 1080, viewport 1000x2000 and wrapper height 1500 give a
                // scaled height of 1080*2000/1000 = 2160. That exceeds 1500, so the width becomes
                // 1500*1000/2000 = 750 at full height.
                params = new RelativeLayout.LayoutParams((int)((float)wrapHeight * viewportWidthF / viewportHeight), RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                editActivity.photoEditorView.setLayoutParams(params);
            }

            editActivity.photoEditorView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after success or after a caught exception, so the loading state is cleared
        // either way.
        editActivity.setLoading(false);
    }
}
