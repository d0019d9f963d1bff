/*
 * Holds the two-pointer state that TransformTouchListener drives directly: the primary and
 * secondary pointer ids and copies of two events. prevEvent is taken at a pointer change and
 * currentEvent at the latest update. updateState derives the vector between the pointers, their
 * midpoint and summed pressures from both copies, leaving span and scale at -1 for the caller.
 * prevEvent must be set before updateState, and reset recycles both copies.
 */
package app.frame.list;

import android.view.MotionEvent;
import android.view.View;

import create.photocollage.gamiphotoeditor.frame_module.Vector2D;

public class MultiTouchDetector {

    public final Listener listener;

    /**
     * Replaced only at pointer down or pointer change, so updateState measures against that
     * moment.
     */
    public MotionEvent prevEvent;
    public MotionEvent currentEvent;

    public float startSpan;
    public float prevSpan;
    public float scaleFactor;

    public Vector2D vector = new Vector2D();
    public float deltaX, deltaY;
    public float prevVectorX, prevVectorY;
    public float focusX, focusY;

    public float pressure;
    public float prevPressure ;

    public boolean started;
    public int primaryPointerId;
    public int secondaryPointerId;
    /**
     * Decides which old id stays primary when another pointer goes down; reset leaves it
     * untouched.
     */
    public boolean pointerFlag;
    /**
     * Set when a tracked pointer is missing from either event; it blocks the two-finger path until
     * reset.
     */
    public boolean invalid;

    public MultiTouchDetector(Listener listener) {
        this.listener = listener;
    }

    /**
     * Returns the first index that is neither skipIdx nor the index of skipId, or -1: with three
     * pointers, skipId at index 1 and skipIdx 0, it returns 2.
     */
    public final int findNewPointerIndex(MotionEvent event, int skipId, int skipIdx) {
        int cnt = event.getPointerCount();
        int idx = event.findPointerIndex(skipId);
        for (int i = 0; i < cnt; i++) {
            if (i == skipIdx || i == idx)
                continue;
            return i;
        }
        return -1;
    }

    /**
     * Recycles both event copies and clears the ids, started and invalid, but not pointerFlag or
     * the measured values.
     */
    public final void reset() {
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        if (currentEvent != null) {
            currentEvent.recycle();
            currentEvent = null;
        }
        started = false;
        primaryPointerId = MotionEvent.INVALID_POINTER_ID;
        secondaryPointerId = MotionEvent.INVALID_POINTER_ID;
        invalid = false;
    }

    public final void updateState(View view, MotionEvent event) {
        if (currentEvent != null)
            currentEvent.recycle();
        currentEvent = MotionEvent.obtain(event);
        // -1 marks span and scale as not yet computed; the touch listener fills them in.
        startSpan = -1f;
        prevSpan = -1f;
        scaleFactor = -1f;
        vector.set(0, 0);

        // prevEvent must be non-null here.
        MotionEvent pev = prevEvent;
        int pidx = pev.findPointerIndex(primaryPointerId);
        int sidx = pev.findPointerIndex(secondaryPointerId);
        int pidc = event.findPointerIndex(primaryPointerId);
        int sidc = event.findPointerIndex(secondaryPointerId);

        if (pidx >= 0 && sidx >= 0 && pidc >= 0 && sidc >= 0) {
            float pvx0 = pev.getX(pidx);
            float pvy0 = pev.getY(pidx);
            float pvx1 = pev.getX(sidx);
            float pvy1 = pev.getY(sidx);
            float cvx0 = event.getX(pidc);
            float cvy0 = event.getY(pidc);

            float prevfx = pvx1 - pvx0;
            float prevfy = pvy1 - pvy0;
            float currfx = event.getX(sidc) - cvx0;
            float currfy = event.getY(sidc) - cvy0;
            vector.set(currfx, currfy);
            prevVectorX = prevfx;
            prevVectorY = prevfy;
            deltaX = currfx;
            deltaY = currfy;
            // Focus is the midpoint: primary at (100,100) and secondary at (300,200) give vector
            // (200,100) and focus (200,150).
            focusX = cvx0 + currfx * .5f;
            focusY = cvy0 + currfy * .5f;

            long cht = event.getEventTime();
            long pht = pev.getEventTime();
            pressure = event.getPressure(pidc) + event.getPressure(sidc) ;
            prevPressure = pev.getPressure(pidx) + pev.getPressure(sidx);
        } else {
            invalid = true;
        }
    }

    /**
     * Has no methods; users cast it back to their own class to reach its state.
     */
    public interface Listener {
    }

    public static class NoOpListener implements Listener  {
    }
}
