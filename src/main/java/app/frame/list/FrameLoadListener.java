package app.frame.list;

import android.graphics.drawable.Drawable;
import android.view.View;

import d.d.a.l.u.r;
import d.d.a.p.i.i_2;

/**
 * Hides the holder's progress bar when a is called; a and b both return false and change nothing
 * else.
 */
public class FrameLoadListener implements d.d.a.p.d_2<Drawable> {
    public final FrameAdapter.FrameViewHolder holder;
    public FrameLoadListener (FrameAdapter frameAdapter, FrameAdapter.FrameViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public boolean a(Drawable resource, Object model, i_2<Drawable> target, d.d.a.l.a dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean b(r e, Object model, i_2<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
