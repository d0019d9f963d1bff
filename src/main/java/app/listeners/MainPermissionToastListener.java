/*
 * Shows a short error toast when Dexter reports a failure for the frame button's permission
 * request. MainMenuClickListener pairs it with MainPermissionListener. Unlike the other error
 * listeners, it uses the application context for the toast.
 */
package app.listeners;

import android.content.Context;
import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import create.photocollage.gamiphotoeditor.activities.MainActivity;

public final class MainPermissionToastListener implements PermissionRequestErrorListener {

    public final MainActivity activity;

    public MainPermissionToastListener(MainActivity activity) {
        this.activity= activity;
    }

   @Override
   public final void onError(DexterError error) {
           Context context = activity.getApplicationContext();
           Toast.makeText(context, "Error occurred! ", Toast.LENGTH_SHORT).show();
   }
}
