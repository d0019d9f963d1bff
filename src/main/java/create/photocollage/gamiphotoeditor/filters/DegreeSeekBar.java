/*
 * Draws a ruler with one tick per degree and turns horizontal drags into whole-degree steps. Every
 * change goes through setCurrentDegrees, which clamps to the range, and the listener hears only
 * changes made by dragging.
 */
package create.photocollage.gamiphotoeditor.filters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler of degrees from min to max; dragging moves the current value, which sits at
 * the centre mark.
 */
public class DegreeSeekBar extends View {

    public interface ScrollingListener {
        default void onScroll(int currentDegrees) {
        }
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int minDegrees = -45;
    public int maxDegrees = 45;
    public int currentDegrees;
    public float lastX;
    public ScrollingListener scrollingListener;

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setDegreeRange(int min, int max) {
        minDegrees = min;
        maxDegrees = max;
        // Re-clamps the current value, so narrowing the range never leaves it outside.
        setCurrentDegrees(currentDegrees);
    }

    public void setCurrentDegrees(int degrees) {
        // Example: with the default range, 60 becomes 45 and -50 becomes -45.
        currentDegrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
        invalidate();
    }

    public void setScrollingListener(ScrollingListener listener) {
        scrollingListener = listener;
    }

    // One degree per tick; the ticks fill the width once.
    public float tickSpacing() {
        // Math.max keeps an empty range from dividing by zero. Example: 900 px wide over -45..45
        // gives 10 px per degree.
        return getWidth() / (float) Math.max(1, maxDegrees - minDegrees);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left raises the value. The cast truncates toward zero to give whole
                // steps: with 10 px spacing, a 25 px drag to the left gives 2.
                int steps = (int) ((lastX - event.getX()) / tickSpacing());
                if (steps != 0) {
                    // lastX moves only by the whole steps taken, so the leftover 5 px carries into
                    // the next move.
                    lastX -= steps * tickSpacing();
                    setCurrentDegrees(currentDegrees + steps);
                    // Fires with the clamped value, which may be unchanged at either end of the
                    // range.
                    if (scrollingListener != null) scrollingListener.onScroll(currentDegrees);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f, spacing = tickSpacing(), bottom = getHeight();
        // The ruler moves under the fixed centre mark as the value changes.
        for (int d = minDegrees; d <= maxDegrees; d++) {
            float x = centre + (d - currentDegrees) * spacing;
            // Every fifth degree gets a longer tick, starting at half height; the rest start at
            // three quarters.
            float top = d % 5 == 0 ? bottom / 2f : bottom * 3f / 4f;
            canvas.drawLine(x, top, x, bottom, paint);
        }
        canvas.drawText(currentDegrees + "°", centre, paint.getTextSize(), paint);
    }
}
