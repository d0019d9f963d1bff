package app.listeners;

import android.widget.FrameLayout;

import create.photocollage.gamiphotoeditor.activities.MainActivity;

/**
 * The error is ignored; the listener only reads the static settingsFrame.
 */
public final class FrameLayoutErrorListener implements d.c.b.q.a {
    public static final FrameLayoutErrorListener INSTANCE = new FrameLayoutErrorListener();

    @Override
    public final void a(d.c.b.u error) {
        FrameLayout settingsFrame = MainActivity.settingsFrame;
    }
}
