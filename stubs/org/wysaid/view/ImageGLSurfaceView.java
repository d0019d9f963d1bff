// Stand-in for org.wysaid (android-gpuimage-plus) ImageGLSurfaceView: no GL thread or renderer.
// Queued work runs at once on the caller's thread, the image handler holds the image, the
// surface-created callback fires once the view has a size, and the result bitmap is handed to
// whoever asks. The view draws its current image inside the render viewport, at the view's
// alpha as a surface would (a SurfaceView applies its alpha itself).
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import org.wysaid.nativePort.CGEImageHandler;
import org.wysaid.texUtils.TextureRenderer;

public class ImageGLSurfaceView extends GLSurfaceView {
    protected CGEImageHandler mImageHandler = new CGEImageHandler();
    protected TextureRenderer.Viewport mRenderViewport = new TextureRenderer.Viewport();
    protected int mImageWidth;
    protected int mImageHeight;
    protected OnSurfaceCreatedCallback mSurfaceCreatedCallback;
    protected Bitmap mShown;
    public int filterIndex;

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SurfaceView turns drawing off in its constructor; without this onDraw never runs and the
        // image would not show.
        setWillNotDraw(false);
    }

    public CGEImageHandler getImageHandler() {
        return mImageHandler;
    }

    public TextureRenderer.Viewport getRenderViewport() {
        return mRenderViewport;
    }

    // The callback fires once the view has a size (the "surface"), posted to the main looper.
    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        mSurfaceCreatedCallback = callback;
        if (getWidth() > 0 && getHeight() > 0) {
            fireSurfaceCreated();
        }
    }

    protected void fireSurfaceCreated() {
        post(new Runnable() {
            @Override
            public void run() {
                OnSurfaceCreatedCallback callback = mSurfaceCreatedCallback;
                mSurfaceCreatedCallback = null;
                if (callback != null) {
                    callback.surfaceCreated();
                }
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calcViewport();
        if (w > 0 && h > 0 && mSurfaceCreatedCallback != null) {
            fireSurfaceCreated();
        }
    }

    // The image fitted inside the view, centred, keeping its aspect ratio.
    protected void calcViewport() {
        int w = getWidth();
        int h = getHeight();
        if (mImageWidth <= 0 || mImageHeight <= 0) {
            mRenderViewport.x = 0;
            mRenderViewport.y = 0;
            mRenderViewport.width = w;
            mRenderViewport.height = h;
            return;
        }
        float scale = Math.min(w / (float) mImageWidth, h / (float) mImageHeight);
        mRenderViewport.width = Math.round(mImageWidth * scale);
        mRenderViewport.height = Math.round(mImageHeight * scale);
        mRenderViewport.x = (w - mRenderViewport.width) / 2;
        mRenderViewport.y = (h - mRenderViewport.height) / 2;
    }

    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null || mImageHandler == null) {
            return;
        }
        mImageWidth = bitmap.getWidth();
        mImageHeight = bitmap.getHeight();
        mImageHandler.initWithBitmap(bitmap);
        mImageHandler.processFilters();
        calcViewport();
        requestRender();
    }

    public void setFilterWithConfig(String config) {
        if (mImageHandler == null) {
            return;
        }
        mImageHandler.setFilterWithConfig(config);
        mImageHandler.processFilters();
        requestRender();
    }

    public void setFilterIntensity(float intensity) {
        if (mImageHandler == null) {
            return;
        }
        mImageHandler.setFilterIntensity(intensity);
        mImageHandler.processFilters();
        requestRender();
    }

    // The stand-in holds a single filter, so the index is only remembered.
    public void setFilterIntensityForIndex(float intensity, int index, boolean shouldProcess) {
        if (mImageHandler == null) {
            return;
        }
        filterIndex = index;
        mImageHandler.setFilterIntensity(intensity);
        if (shouldProcess) {
            mImageHandler.processFilters();
            requestRender();
        }
    }

    public void flush(final boolean applyFilter, final Runnable runnable) {
        if (mImageHandler == null) {
            return;
        }
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (runnable != null) {
                    runnable.run();
                }
                if (applyFilter && mImageHandler != null) {
                    mImageHandler.processFilters();
                }
                requestRender();
            }
        });
    }

    public void lazyFlush(boolean applyFilter, Runnable runnable) {
        flush(applyFilter, runnable);
    }

    /**
     * The callback runs before this returns, on the caller's thread; in the library it runs later
     * on the GL thread through queueEvent.
     */
    public void getResultBitmap(QueryResultBitmapCallback callback) {
        callback.get(mImageHandler == null ? null : mImageHandler.getResultBitmap());
    }

    public void release() {
        mImageHandler = null;
        mShown = null;
        requestRender();
    }

    @Override
    public void queueEvent(Runnable runnable) {
        runnable.run();
    }

    @Override
    public void requestRender() {
        mShown = mImageHandler == null ? null : mImageHandler.result;
        postInvalidate();
    }

    /**
     * Empty here; GLSurfaceView.onPause pauses its rendering thread and may release the EGL
     * context.
     */
    @Override
    public void onPause() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShown != null) {
            TextureRenderer.Viewport v = mRenderViewport;
            Paint paint = new Paint();
            paint.setAlpha(Math.round(getAlpha() * 255));
            canvas.drawBitmap(mShown, null, new Rect(v.x, v.y, v.x + v.width, v.y + v.height), paint);
        }
    }
}
