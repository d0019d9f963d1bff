package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import create.photocollage.gamiphotoeditor.activities.SplashActivity;

/**
 * Ignores the completion status and only reads SplashActivity.state; it is a single shared
 * instance.
 */
public final class AdInitListener implements OnInitializationCompleteListener {
   public static final AdInitListener INSTANCE = new AdInitListener();

   @Override
   public final void onInitializationComplete(InitializationStatus status) {
      int state = SplashActivity.state;
   }
}
