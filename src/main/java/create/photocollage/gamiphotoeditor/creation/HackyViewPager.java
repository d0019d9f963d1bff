/*
 * A ViewPager whose swiping can be switched off: while locked, it neither intercepts nor handles
 * touches.
 */
package create.photocollage.gamiphotoeditor.creation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {
    public boolean locked = false;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (!this.locked) {
            try {
                return super.onInterceptTouchEvent(motionEvent);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // When unlocked, the result is whatever ViewPager's own handling returns.
        return !this.locked && super.onTouchEvent(motionEvent);
    }

    /**
     * Takes effect from the next touch event.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
