package app.listeners;

import android.widget.FrameLayout;

import create.photocollage.gamiphotoeditor.activities.MainActivity;

/**
 * The error is ignored; the listener only reads the static settingsFrame.
 */
public final class SettingsErrorListener implements com.android.volley.Response.ErrorListener {
    public static final SettingsErrorListener INSTANCE = new SettingsErrorListener();

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        FrameLayout settingsFrame = MainActivity.settingsFrame;
    }
}
