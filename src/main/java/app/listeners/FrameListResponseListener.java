/*
 * Handles the success side of the frame-list Volley request: the response body is stored in the
 * static FrameListConfig.listUrl for later reads.
 */
package app.listeners;

import app.frame.list.FrameListConfig;

import create.photocollage.gamiphotoeditor.activities.MainActivity;

public class FrameListResponseListener implements com.android.volley.Response.Listener {
    @Override
    public void onResponse(Object value) {
        // The value is cast to String, so any other type throws ClassCastException.
        FrameListConfig.listUrl = (String) value;
    }

    /**
     * The activity argument is not kept; the listener writes only static state.
     */
    public FrameListResponseListener(MainActivity activity) {}
}
