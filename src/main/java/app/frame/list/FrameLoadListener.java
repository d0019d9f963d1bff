/*
 * Lets each thumbnail request report back to the row it was started for; FrameAdapter makes one
 * per bind.
 */
package app.frame.list;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the holder's progress bar when the thumbnail is ready; both callbacks return false and change nothing
 * else.
 */
public class FrameLoadListener implements RequestListener<Drawable> {
    public final FrameAdapter.FrameViewHolder holder;
    /**
     * Only the holder is stored; the adapter argument is not kept.
     */
    public FrameLoadListener (FrameAdapter frameAdapter, FrameAdapter.FrameViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide still place the image into the target itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The progress bar is left as it is, and false lets Glide go on with its usual failure
        // handling.
        return false;
    }
}
