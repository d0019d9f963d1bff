/*
 * Adapter that forwards an animator's end event to an optional callback, then to the default empty
 * handling.
 */
package app.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final AnimationFinishedCallback callback;

    public AnimationEndListener(AnimationFinishedCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null callback is allowed and simply skipped.
        if (callback != null)
            callback.onFinished();
        super.onAnimationEnd(animation);
    }
}
