package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ignores the completion status of the ads initialization; the app uses one shared
 * instance.
 */
public final class AdInitListener implements OnInitializationCompleteListener {
   public static final AdInitListener INSTANCE = new AdInitListener();

   @Override
   public final void onInitializationComplete(InitializationStatus status) {
   }
}
