package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import create.photocollage.gamiphotoeditor.activities.EditImageActivity;
import create.photocollage.gamiphotoeditor.photoeditor.BrushDrawingView;
import create.photocollage.gamiphotoeditor.photoeditor.PhotoEditorView;
import common.image.helper.ui.utils.ImageUtils;

/**
 * Bakes the brush strokes into the photo, then swaps the brush panel back for the tools bar.
 */
public final class FlattenBrushRunnable implements Runnable {
    public final EditImageActivity activity;

    public FlattenBrushRunnable(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public final void run() {
        EditImageActivity activity = this.activity;
        activity.drawingManager.setBrushDrawingMode(false);
        activity.brushControls.setVisibility(View.GONE);
        activity.brushOptions.setVisibility(View.GONE);
        activity.eraseButton.setVisibility(View.GONE);
        activity.slideDown(activity.brushLayout);
        activity.slideUp(activity.toolsLayout);

        // Anchor the photo area between the root layout and the tools bar
        c.g.c.c_2 constraintSet = new c.g.c.c_2();
        constraintSet.d(activity.rootLayout);
        int viewId;
        int rootId;
        int topMargin;
        // The top margin is 0 when h0 returns true; otherwise it is the value v returns for 50.
        if (!ImageUtils.isNarrowScreen(activity.getApplicationContext())) {
            viewId = activity.photoViewWrap.getId();
            rootId = activity.rootLayout.getId();
            topMargin = ImageUtils.dpToPx(activity.getApplicationContext(), 50);
        } else {
            viewId = activity.photoViewWrap.getId();
            rootId = activity.rootLayout.getId();
            topMargin = 0;
        }
        constraintSet.e(viewId, 3, rootId, 3, topMargin);
        constraintSet.e(activity.photoViewWrap.getId(), 1, activity.rootLayout.getId(), 1, 0);
        constraintSet.e(activity.photoViewWrap.getId(), 4, activity.toolsLayout.getId(), 3, 0);
        constraintSet.e(activity.photoViewWrap.getId(), 2, activity.rootLayout.getId(), 2, 0);
        constraintSet.b(activity.rootLayout);

        PhotoEditorView photoEditorView = activity.photoEditorView;
        BrushDrawingView brushView = activity.drawingManager.brushView;
        Bitmap currentBitmap = photoEditorView.getCurrentBitmap();
        int width = brushView.getWidth();
        int height = brushView.getHeight();
        // The output takes the brush view's size, not the photo's. ARGB_8888 uses 4 bytes per
        // pixel, so 1080 x 1080 takes 4,665,600 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The current photo is stretched over the whole canvas so it lines up with strokes drawn
        // in view coordinates.
        canvas.drawBitmap(currentBitmap, null, new RectF(0.0F, 0.0F, width, height), null);
        // Replay the drawn bitmaps and brush paths on top of the current image
        for (BrushDrawingView.DrawItem item : brushView.drawItems) {
            // Items paint in list order, so later items cover earlier ones. An item with a bitmap
            // skips its path, and an item with neither draws nothing.
            BrushDrawingView.BitmapItem bitmapItem = item.bitmapItem;
            if (bitmapItem != null) {
                // tempRect belongs to the brush view and is overwritten for every bitmap item.
                brushView.tempRect.set(bitmapItem.left, bitmapItem.top, bitmapItem.right, bitmapItem.bottom);
                canvas.drawBitmap(item.bitmapItem.bitmap, null, brushView.tempRect, brushView.bitmapPaint);
                continue;
            }
            BrushDrawingView.PathItem pathItem = item.pathItem;
            if (pathItem != null) {
                canvas.drawPath(pathItem.path, pathItem.paint);
            }
        }
        photoEditorView.setImageSource(bitmap);
        // Cleared only after the flattened bitmap is set; keeping the strokes would draw them
        // again over the baked copy.
        activity.drawingManager.clearBrushAllViews();
        activity.setLoading(false);
        activity.updateLayout();
    }
}
