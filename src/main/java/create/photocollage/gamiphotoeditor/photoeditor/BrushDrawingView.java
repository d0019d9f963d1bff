/*
 * Records finger strokes as LinePaths and draws them in order over the photo. A touch-down starts
 * a stroke group with either a path and a paint built from the current settings, or the first
 * magic-brush stamp. Moves extend the path or add stamps, and touch-up pushes the group onto
 * undoStack, clears redoStack and tells viewChangeListener. Settings changed later never alter
 * existing strokes, since each path keeps its own Paint.
 */
package create.photocollage.gamiphotoeditor.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import app.editor.MagicBrushItem;
import editor.photo.app.photoeditor.BrushViewChangeListener;

/**
 * The layer the brush draws on, over the photo. Each stroke is a group of LinePaths: one path for
 * a colour, blur or eraser stroke, one stamp per step for a magic brush. drawnPaths is what shows
 * and what gets baked into the photo; undo and redo move whole groups.
 */
public class BrushDrawingView extends View {
    /**
     * Drawn bottom to top in push order, so later strokes cover earlier ones.
     */
    public final Stack<LinePath> drawnPaths = new Stack<>();
    /**
     * One entry per finished stroke, holding the same LinePath objects that were pushed onto
     * drawnPaths during that stroke.
     */
    public final Stack<List<LinePath>> undoStack = new Stack<>();
    public final Stack<List<LinePath>> redoStack = new Stack<>();
    public BrushViewChangeListener viewChangeListener;
    public final RectF tempRect = new RectF();
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public boolean brushDrawingMode;
    /**
     * Cleared by setDrawMode, setBrushSize and setBrushColor, so picking any brush setting leaves
     * eraser mode; setBrushEraserSize leaves it as it is.
     */
    public boolean eraser;
    // 1 colour, 2 blur (soft colour), 3 magic brush.
    public int drawMode = 1;
    public float brushSize = 30;
    public float brushEraserSize = 20;
    public int brushColor = Color.WHITE;
    public MagicBrushItem currentMagicBrush;
    /**
     * The group being built between touch-down and touch-up; it is null otherwise, and moves or
     * ups seen while it is null are ignored.
     */
    public List<LinePath> currentStroke;
    public Path currentPath;
    public float lastX;
    /**
     * Last touch point for path smoothing, or the last stamp position for the magic brush.
     */
    public float lastY;

    public BrushDrawingView(Context context) {
        super(context);
    }

    public void setBrushDrawingMode(boolean enabled) {
        brushDrawingMode = enabled;
    }

    public void setDrawMode(int mode) {
        drawMode = mode;
        eraser = false;
    }

    public void setBrushSize(float size) {
        brushSize = size;
        eraser = false;
    }

    public void setBrushEraserSize(float size) {
        brushEraserSize = size;
    }

    public void setBrushColor(int color) {
        brushColor = color;
        eraser = false;
    }

    public void setCurrentMagicBrush(MagicBrushItem magicBrush) {
        currentMagicBrush = magicBrush;
    }

    public void brushEraser() {
        eraser = true;
    }

    public void clearAll() {
        drawnPaths.clear();
        undoStack.clear();
        redoStack.clear();
        invalidate();
    }

    // The eraser paints the photo itself back over the strokes, so baking it changes nothing
    // underneath.
    public Paint createPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (eraser) {
            paint.setStrokeWidth(brushEraserSize);
            // Requires the parent to be a PhotoEditorView; its current photo becomes the stroke's
            // fill.
            Bitmap photo = ((PhotoEditorView) getParent()).getCurrentBitmap();
            BitmapShader shader = new BitmapShader(photo, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // Stretches the photo to this view's size. Example: a 2000×1000 photo in a 1000×500
            // view is scaled by 0.5 on both axes.
            matrix.setScale(getWidth() / (float) photo.getWidth(), getHeight() / (float) photo.getHeight());
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            return paint;
        }
        paint.setStrokeWidth(brushSize);
        paint.setColor(brushColor);
        if (drawMode == 2) {
            // Gives a soft edge whose radius is half the brush: 30 px gives 15.
            paint.setMaskFilter(new BlurMaskFilter(brushSize / 2, BlurMaskFilter.Blur.NORMAL));
        }
        return paint;
    }

    // One stamp of the magic brush centred on the point, brushSize wide.
    public void addStamp(float x, float y) {
        BitmapItem item = new BitmapItem();
        // The stamp count so far picks the bitmap, so the stamps in one stroke ask for indices 0,
        // 1, 2 and so on.
        item.bitmap = currentMagicBrush.getBitmap(getContext(), currentStroke.size());
        float half = brushSize / 2;
        // Keeps the bitmap's aspect ratio. Example: brushSize 30 and a 100×50 bitmap give a 30×15
        // rectangle.
        float halfHeight = half * item.bitmap.getHeight() / item.bitmap.getWidth();
        item.left = x - half;
        item.top = y - halfHeight;
        item.right = x + half;
        item.bottom = y + halfHeight;
        LinePath linePath = new LinePath();
        linePath.bitmapItem = item;
        currentStroke.add(linePath);
        drawnPaths.push(linePath);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!brushDrawingMode) {
            // Returning false leaves the touch unconsumed, so this view gets no further events of
            // that gesture.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        // Worked out fresh on each event. The magic brush also needs a brush set and the eraser
        // off; otherwise a normal path is drawn.
        boolean magic = drawMode == 3 && !eraser && currentMagicBrush != null;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentStroke = new ArrayList<>();
                lastX = x;
                lastY = y;
                if (magic) {
                    addStamp(x, y);
                } else {
                    currentPath = new Path();
                    currentPath.moveTo(x, y);
                    LinePath linePath = new LinePath();
                    linePath.pathItem = new PathItem();
                    linePath.pathItem.path = currentPath;
                    linePath.pathItem.paint = createPaint();
                    currentStroke.add(linePath);
                    drawnPaths.push(linePath);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke == null) {
                    return true;
                }
                if (magic) {
                    // Stamps are a brush width apart.
                    if (Math.hypot(x - lastX, y - lastY) >= brushSize) {
                        addStamp(x, y);
                        // lastX and lastY move only when a stamp is placed, so the distance is
                        // measured from the last stamp.
                        lastX = x;
                        lastY = y;
                    }
                } else {
                    // Smooths the line by curving through the previous point to the midpoint.
                    // Example: last (0,0) and now (10,4) end the segment at (5,2).
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentStroke == null) {
                    return true;
                }
                if (!magic) {
                    // Closes the gap from the last midpoint to where the finger lifted.
                    currentPath.lineTo(x, y);
                }
                undoStack.push(currentStroke);
                // A new stroke ends the redo branch.
                redoStack.clear();
                currentStroke = null;
                if (viewChangeListener != null) {
                    viewChangeListener.onViewAdd(this);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (LinePath linePath : drawnPaths) {
            if (linePath.bitmapItem != null) {
                tempRect.set(linePath.bitmapItem.left, linePath.bitmapItem.top, linePath.bitmapItem.right, linePath.bitmapItem.bottom);
                // A null source draws the whole bitmap scaled into the stamp rectangle.
                canvas.drawBitmap(linePath.bitmapItem.bitmap, null, tempRect, bitmapPaint);
            } else {
                canvas.drawPath(linePath.pathItem.path, linePath.pathItem.paint);
            }
        }
    }

    // A stamp of the magic brush or a painted path.
    public static class LinePath {
        /**
         * Touch handling sets exactly one of the two fields.
         */
        public BitmapItem bitmapItem;
        public PathItem pathItem;
    }

    public static class BitmapItem {
        public float left;
        public float top;
        public float right;
        public float bottom;
        public Bitmap bitmap;
    }

    public static class PathItem {
        public Path path;
        public Paint paint;
    }
}
