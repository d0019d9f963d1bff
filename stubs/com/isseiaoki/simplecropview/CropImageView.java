// Stand-in for com.isseiaoki.simplecropview.CropImageView (SimpleCropView): an ImageView holding
// the image, with a centred crop frame of the largest size at the ratio set (FREE = whole image);
// it rotates the image and returns the part inside the frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public enum CropMode { FREE }

    public enum RotateDegrees {
        ROTATE_90D(90);

        public final int value;

        RotateDegrees(int value) {
            this.value = value;
        }
    }

    public Bitmap bitmap;
    // 0 means no fixed ratio (FREE).
    public int ratioX;
    public int ratioY;
    public final Paint framePaint = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setCropMode(CropMode mode) {
        ratioX = 0;
        ratioY = 0;
        invalidate();
    }

    public void setCustomRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        invalidate();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.value);
        // Rotates at once, without the animation SimpleCropView can play.
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    // The frame in image pixels: the largest centred rectangle of the ratio set.
    public Rect getFrame() {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (ratioX <= 0 || ratioY <= 0) {
            return new Rect(0, 0, w, h);
        }
        int frameWidth = w;
        int frameHeight = Math.round(w * ratioY / (float) ratioX);
        if (frameHeight > h) {
            frameHeight = h;
            frameWidth = Math.round(h * ratioX / (float) ratioY);
        }
        int left = (w - frameWidth) / 2;
        int top = (h - frameHeight) / 2;
        return new Rect(left, top, left + Math.max(1, frameWidth), top + Math.max(1, frameHeight));
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        // Always the centred frame here; SimpleCropView lets the user drag and resize its frame by
        // touch.
        Rect frame = getFrame();
        return Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF frame = new RectF(getFrame());
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(frame, framePaint);
    }
}
