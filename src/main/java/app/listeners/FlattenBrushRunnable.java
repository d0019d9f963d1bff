/*
 * Leaves brush mode on the edit screen and bakes the brush work into the photo. It hides the undo,
 * redo and erase controls, swaps the brush panel for the tool bar and re-anchors the photo wrapper
 * with a ConstraintSet. It then draws the current bitmap and every recorded brush entry onto a new
 * bitmap sized like the drawing view. That bitmap becomes the image source before the brush views
 * are cleared; loading then ends and the photo is refreshed.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintSet;

import create.photocollage.gamiphotoeditor.activities.EditImageActivity;
import create.photocollage.gamiphotoeditor.photoeditor.BrushDrawingView;
import create.photocollage.gamiphotoeditor.photoeditor.PhotoEditorView;
import common.image.helper.ui.utils.ImageUtils;

public final class FlattenBrushRunnable implements Runnable {
    public final EditImageActivity activity;

    public FlattenBrushRunnable(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public final void run() {
        EditImageActivity activity = this.activity;
        activity.photoEditor.setBrushDrawingMode(false);
        activity.imgUndo.setVisibility(View.GONE);
        activity.imgRedo.setVisibility(View.GONE);
        activity.imgErase.setVisibility(View.GONE);
        activity.slideDown(activity.brushLayout);
        activity.slideUp(activity.rvTools);

        // Anchor the photo area between the root layout and the tools bar
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(activity.rootView);
        int viewId;
        int rootId;
        int topMargin;
        // The top margin is 0 on a narrow screen; otherwise 50 dp.
        if (!ImageUtils.isNarrowScreen(activity.getApplicationContext())) {
            viewId = activity.wrapPhotoView.getId();
            rootId = activity.rootView.getId();
            topMargin = ImageUtils.dpToPx(activity.getApplicationContext(), 50);
        } else {
            viewId = activity.wrapPhotoView.getId();
            rootId = activity.rootView.getId();
            topMargin = 0;
        }
        constraintSet.connect(viewId, ConstraintSet.TOP, rootId, ConstraintSet.TOP, topMargin);
        // Left, bottom and right use no margin. The bottom is tied to the top of the tools bar, so
        // the photo area ends where the tools begin.
        constraintSet.connect(activity.wrapPhotoView.getId(), ConstraintSet.LEFT, activity.rootView.getId(), ConstraintSet.LEFT, 0);
        constraintSet.connect(activity.wrapPhotoView.getId(), ConstraintSet.BOTTOM, activity.rvTools.getId(), ConstraintSet.TOP, 0);
        constraintSet.connect(activity.wrapPhotoView.getId(), ConstraintSet.RIGHT, activity.rootView.getId(), ConstraintSet.RIGHT, 0);
        constraintSet.applyTo(activity.rootView);

        PhotoEditorView photoEditorView = activity.photoEditorView;
        BrushDrawingView brushView = activity.photoEditor.brushDrawingView;
        Bitmap currentBitmap = photoEditorView.getCurrentBitmap();
        int width = brushView.getWidth();
        int height = brushView.getHeight();
        // The target takes the drawing view's size rather than the photo's, so brush entries keep
        // their on-screen coordinates; ARGB_8888 keeps transparency and full color.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A null source rect draws the whole current bitmap stretched into the full target,
        // scaling it to the drawing view's size.
        canvas.drawBitmap(currentBitmap, null, new RectF(0.0F, 0.0F, width, height), null);
        // Replay the drawn bitmaps and brush paths on top of the current image
        for (BrushDrawingView.LinePath item : brushView.drawnPaths) {
            BrushDrawingView.BitmapItem bitmapItem = item.bitmapItem;
            // An entry holding a bitmap item is drawn as that bitmap into its stored bounds and
            // skips the path check. An entry with neither item draws nothing.
            if (bitmapItem != null) {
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
        activity.photoEditor.clearBrushAllViews();
        activity.setLoading(false);
        activity.refreshPhoto();
    }
}
