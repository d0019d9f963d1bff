/*
 * Handles a failed Volley request by printing the error's stack trace and doing nothing else.
 */
package app.sticker.loader;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class StickerErrorListener implements Response.ErrorListener {

    public StickerErrorListener(StickerCategoryFragment host) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
