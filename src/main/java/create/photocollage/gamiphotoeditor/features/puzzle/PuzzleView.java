/*
 * Draws a photo collage on top of StickerView. A PuzzleLayout gives relative areas, and onDraw
 * turns them into pixel rectangles and draws the piece of the same index centre-cropped into each.
 * Setters raise needRedraw when the rectangles depend on the change, and onMeasure shrinks the
 * view to aspectRatio. captureBitmap renders the whole view into a bitmap.
 */
package create.photocollage.gamiphotoeditor.features.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.puzzle.PuzzlePiece;
import create.photocollage.gamiphotoeditor.sticker.StickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage: each piece fills the layout area of its index (centre-cropped, inset by the
 * padding, corners rounded by the radian), under the stickers; the view keeps the aspect ratio.
 */
public class PuzzleView extends StickerView {

    public interface Callback {
    }

    public interface Listener {
    }

    public Callback callback;
    public Listener viewListener;
    // Raised when the piece rectangles must be computed again before the next draw.
    public boolean needRedraw = true;
    public boolean touchEnable = true;
    public PuzzleLayout puzzleLayout;
    public int pieceRadian;
    public int piecePadding;
    public float aspectRatio = 1f;
    public final List<PuzzlePiece> pieces = new ArrayList<>();
    /**
     * Pixel rectangles cached from the layout areas; onDraw rebuilds them only while needRedraw is
     * set.
     */
    public final List<RectF> pieceBounds = new ArrayList<>();

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PuzzleLayout getPuzzleLayout() {
        return puzzleLayout;
    }

    public void setPuzzleLayout(PuzzleLayout layout) {
        puzzleLayout = layout;
        needRedraw = true;
        invalidate();
    }

    public int getPieceRadian() {
        return pieceRadian;
    }

    /**
     * The radius is applied at draw time, so the cached rectangles stay valid and needRedraw is
     * left alone.
     */
    public void setPieceRadian(int radian) {
        pieceRadian = radian;
        invalidate();
    }

    public int getPiecePadding() {
        return piecePadding;
    }

    public void setPiecePadding(int padding) {
        piecePadding = padding;
        needRedraw = true;
        invalidate();
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    // width / height of the collage
    public void setAspectRatio(float ratio) {
        // This calls requestLayout rather than invalidate, because onMeasure derives the size from
        // the ratio. A new size also raises needRedraw through onSizeChanged.
        aspectRatio = ratio;
        needRedraw = true;
        requestLayout();
    }

    public void setTouchEnable(boolean enable) {
        touchEnable = enable;
    }

    public List<PuzzlePiece> getPuzzlePieces() {
        return pieces;
    }

    /**
     * Piece i is drawn into area i; pieces beyond the area count are kept but not drawn.
     */
    public void addPiece(Bitmap bitmap) {
        pieces.add(new PuzzlePiece(new BitmapDrawable(getResources(), bitmap)));
        needRedraw = true;
        invalidate();
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            addPiece(bitmap);
        }
    }

    // 0 a colour, 1 another drawable (gradient), 2 a bitmap (blurred piece).
    public int getBackgroundResourceMode() {
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            return 0;
        }
        // A null background is neither kind, so it counts as 1.
        return background instanceof BitmapDrawable ? 2 : 1;
    }

    // The collage as shown: background, pieces and stickers.
    public Bitmap captureBitmap() {
        // Needs the view laid out, because Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While touch is disabled the event reaches no child and is reported as not handled.
        return touchEnable && super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The largest size of the ratio that fits the space given.
        if (width > height * aspectRatio) {
            // Example: 1080×600 at ratio 1 gives 600×600, while 1080×1500 at ratio 1 keeps the
            // width and gives 1080×1080.
            width = Math.round(height * aspectRatio);
        } else {
            height = Math.round(width / aspectRatio);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        needRedraw = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (puzzleLayout == null) {
            return;
        }
        if (needRedraw) {
            needRedraw = false;
            pieceBounds.clear();
            for (RectF area : puzzleLayout.areas) {
                // Each edge moves inward by piecePadding, so two neighbouring pieces are 2 ×
                // padding apart and a piece at the frame edge sits 1 × padding from the border.
                pieceBounds.add(new RectF(area.left * getWidth() + piecePadding, area.top * getHeight() + piecePadding,
                        area.right * getWidth() - piecePadding, area.bottom * getHeight() - piecePadding));
            }
        }
        Path clip = new Path();
        // Stops at the shorter of the two lists, so areas without a piece stay empty.
        for (int i = 0; i < pieces.size() && i < pieceBounds.size(); i++) {
            RectF rect = pieceBounds.get(i);
            Drawable drawable = pieces.get(i).drawable;
            // Centre-crop: the larger scale makes the image cover the rectangle. Example: a
            // 500×300 rect and a 1000×1000 image give scale 0.5, a centred 500×500 image, and 100
            // px cut from its top and bottom by the clip.
            float scale = Math.max(rect.width() / drawable.getIntrinsicWidth(), rect.height() / drawable.getIntrinsicHeight());
            float w = drawable.getIntrinsicWidth() * scale, h = drawable.getIntrinsicHeight() * scale;
            // save and restore keep each piece's clip from narrowing the clip of the next one.
            canvas.save();
            clip.reset();
            clip.addRoundRect(rect, pieceRadian, pieceRadian, Path.Direction.CW);
            canvas.clipPath(clip);
            drawable.setBounds(Math.round(rect.centerX() - w / 2), Math.round(rect.centerY() - h / 2),
                    Math.round(rect.centerX() + w / 2), Math.round(rect.centerY() + h / 2));
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
