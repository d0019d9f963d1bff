/*
 * Shared, stateless completion callback for Google Mobile Ads initialization; it receives the
 * status object and reads the application-wide Collage.context into a local, taking no further
 * action.
 */
package app.settings;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import create.photocollage.gamiphotoeditor.extrathings.Collage;

public final class InitializationListener implements OnInitializationCompleteListener {
    public static final InitializationListener instance = new InitializationListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        Context context = Collage.context;
    }
}
