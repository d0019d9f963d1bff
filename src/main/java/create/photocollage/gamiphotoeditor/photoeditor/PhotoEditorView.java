package create.photocollage.gamiphotoeditor.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.wysaid.view.ImageGLSurfaceView;

import app.editor.BitmapCallback;
import create.photocollage.gamiphotoeditor.sticker.StickerView;

/**
 * The photo being edited: the plain image lies under the GL view, which shows it with the live
 * filter (compare hides the GL view), the brush layer lies over it, and the stickers are drawn on
 * top by StickerView.
 */
public class PhotoEditorView extends StickerView {
    public final ImageView imageView;
    public final ImageGLSurfaceView glSurfaceView;
    public final BrushDrawingView brushDrawingView;
    public Bitmap currentBitmap;
    // The beauty tools ring the finger with a circle of this radius while it touches.
    public boolean drawCirclePoint;
    public int circleRadius;
    public float touchX = -1;
    public float touchY = -1;
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        glSurfaceView = new ImageGLSurfaceView(context, null);
        addView(glSurfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        brushDrawingView = new BrushDrawingView(context);
        addView(brushDrawingView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(3);
        circlePaint.setColor(Color.WHITE);
    }

    public void setImageSource(Bitmap bitmap, ImageGLSurfaceView.OnSurfaceCreatedCallback callback) {
        setImageSource(bitmap);
        glSurfaceView.setSurfaceCreatedCallback(callback);
    }

    // A height the parent leaves open follows the width, so the view keeps the photo's shape.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (currentBitmap != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = MeasureSpec.getSize(widthMeasureSpec) * currentBitmap.getHeight() / currentBitmap.getWidth();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setDrawCirclePoint(boolean draw) {
        drawCirclePoint = draw;
        invalidate();
    }

    public void setCircleRadius(int radius) {
        circleRadius = radius;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        boolean up = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        touchX = up ? -1 : event.getX();
        touchY = up ? -1 : event.getY();
        if (drawCirclePoint) {
            invalidate();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (drawCirclePoint && touchX >= 0) {
            canvas.drawCircle(touchX, touchY, circleRadius, circlePaint);
        }
    }

    public void setImageSource(Bitmap bitmap) {
        currentBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        glSurfaceView.setImageBitmap(bitmap);
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public ImageGLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }

    // An empty config removes the filter.
    public void setFilterEffect(String config) {
        glSurfaceView.setFilterWithConfig(config);
    }

    public void setFilterIntensity(float intensity) {
        glSurfaceView.setFilterIntensity(intensity);
    }

    // Hands over the photo as filtered now; the unfiltered photo when the GL view has none.
    public void saveFilter(final BitmapCallback callback) {
        glSurfaceView.getResultBitmap(new ImageGLSurfaceView.QueryResultBitmapCallback() {
            @Override
            public void get(Bitmap bitmap) {
                callback.setBitmap(bitmap != null ? bitmap : currentBitmap);
            }
        });
    }
}
