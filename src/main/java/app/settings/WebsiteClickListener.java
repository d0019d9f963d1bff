/*
 * Click handler that opens a fixed privacy-policy web address in a viewing activity started from
 * the given fragment.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

public final class WebsiteClickListener implements View.OnClickListener{
    public final SettingsFragment fragment;

    public WebsiteClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Fails fast with a NullPointerException if the listener was built without a fragment.
        Objects.requireNonNull(fragment);
        try {
            Uri uri = Uri.parse("https://privacy-policy.example/home");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Request code 15 identifies this return; a failure such as no app able to handle the
            // intent is logged, not rethrown.
            fragment.startActivityForResult(intent, 15);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
