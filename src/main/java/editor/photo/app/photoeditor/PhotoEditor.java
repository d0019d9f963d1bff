/*
 * Wraps a PhotoEditorView, taking its brush view and GL surface view. The constructor registers
 * this class as the brush view's change listener, so strokes land in addedViews and are reported
 * to onPhotoEditorListener. Brush calls are forwarded to the brush view, and clearing also empties
 * both stroke lists. saveAsBitmap asks the view for the filtered photo and composes it with the
 * visible stickers on a bitmap of the view's size before handing it to the caller.
 */
package editor.photo.app.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import org.wysaid.view.ImageGLSurfaceView;

import java.util.ArrayList;
import java.util.List;

import app.editor.BitmapCallback;
import app.sticker.StickerBase;
import create.photocollage.gamiphotoeditor.photoeditor.BrushDrawingView;
import create.photocollage.gamiphotoeditor.photoeditor.PhotoEditorView;

/**
 * Drives the photo view: brush drawing, erasing and rendering the photo with its stickers.
 */
public class PhotoEditor implements BrushViewChangeListener {
    public final PhotoEditorView parentView;
    public final BrushDrawingView brushDrawingView;
    public final ImageGLSurfaceView glSurfaceView;
    // Views in the order they were added; undo moves the newest one to redoViews.
    public final List<View> addedViews = new ArrayList<>();
    public final List<View> redoViews = new ArrayList<>();
    public OnPhotoEditorListener onPhotoEditorListener;

    public PhotoEditor(Builder builder) {
        this.parentView = builder.parentView;
        this.brushDrawingView = parentView.brushDrawingView;
        this.glSurfaceView = parentView.getGLSurfaceView();
        // This replaces any earlier listener on the brush view.
        this.brushDrawingView.viewChangeListener = this;
    }

    public void setBrushDrawingMode(boolean enabled) {
        brushDrawingView.setBrushDrawingMode(enabled);
    }

    public void brushEraser() {
        brushDrawingView.brushEraser();
    }

    // Drops the strokes that were not applied.
    public void discardBrush() {
        clearBrushAllViews();
    }

    public void clearBrushAllViews() {
        brushDrawingView.clearAll();
        // Both lists are emptied together with the brush view, so the count reported for the next
        // stroke starts again from 1.
        addedViews.clear();
        redoViews.clear();
    }

    // The filtered photo stretched over the view, with the stickers drawn on top at their places.
    public void saveAsBitmap(final BitmapCallback callback) {
        parentView.saveFilter(new BitmapCallback() {
            @Override
            public void setBitmap(Bitmap photo) {
                // The output has the view's size, not the photo's; e.g. a 1080×1920 photo in a
                // 1080×1440 view is saved at 1080×1440.
                Bitmap bitmap = Bitmap.createBitmap(parentView.getWidth(), parentView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // A null source rect and a full destination rect stretch the photo over the whole
                // bitmap, so a photo whose aspect ratio differs from the view's is distorted.
                canvas.drawBitmap(photo, null, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
                for (StickerBase sticker : parentView.getStickers()) {
                    // Hidden stickers are skipped, and the rest are drawn in list order, so later
                    // stickers cover earlier ones.
                    if (sticker.visible) {
                        sticker.draw(canvas);
                    }
                }
                // The caller gets the new composed bitmap; photo itself is only read.
                callback.setBitmap(bitmap);
            }
        });
    }

    @Override
    public void onViewAdd(BrushDrawingView view) {
        // Only the newest redo entry is dropped, e.g. three undone strokes leave two in redoViews.
        if (redoViews.size() > 0) {
            redoViews.remove(redoViews.size() - 1);
        }
        addedViews.add(view);
        if (onPhotoEditorListener != null) {
            onPhotoEditorListener.onAddView(ViewType.BRUSH_DRAWING, addedViews.size());
        }
    }

    public static class Builder {
        public final PhotoEditorView parentView;
        public boolean pinchTextScalable;

        public Builder(Context context, PhotoEditorView parentView) {
            this.parentView = parentView;
        }
    }
}
