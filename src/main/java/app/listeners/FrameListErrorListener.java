/*
 * Handles the error side of the frame-list request. A failure leaves FrameListConfig.listUrl
 * untouched, because only the response listener writes it.
 */
package app.listeners;

import android.widget.FrameLayout;

import create.photocollage.gamiphotoeditor.activities.MainActivity;

/**
 * The error is ignored; the listener only reads the static settingsFrame.
 */
public final class FrameListErrorListener implements com.android.volley.Response.ErrorListener {
    /**
     * Holds no state, so this one shared instance can serve every request.
     */
    public static final FrameListErrorListener INSTANCE = new FrameListErrorListener();

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        FrameLayout settingsFrame = MainActivity.settingsFrame;
    }
}
