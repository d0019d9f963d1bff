/*
 * When the fragment has a deform filter, calls its restore() and then asks the GL surface view to
 * render again; otherwise it does nothing.
 */
package app.beauty;

public class RenderRequestRunnable implements Runnable {
    public final BeautyFragment.SaveTask owner;

    public RenderRequestRunnable(final BeautyFragment.SaveTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.fragment.deformFilter == null) {
            return;
        }
        this.owner.fragment.deformFilter.restore();
        this.owner.fragment.glSurfaceView.requestRender();
    }
}
