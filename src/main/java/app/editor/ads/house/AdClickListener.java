/*
 * Click handler for one house ad. It keeps the context and url given at bind time, and a tap sends
 * an ACTION_VIEW intent for the parsed url, so the system chooses an app to open it.
 */
package app.editor.ads.house;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a house ad's page.
 */
public class AdClickListener implements View.OnClickListener {
    public final Context context;
    public final String url;

    public AdClickListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // The adapter holds the application context, so the page needs its own task.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
