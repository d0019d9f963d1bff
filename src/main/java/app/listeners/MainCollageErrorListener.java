/*
 * Reports a failed permission request from the collage button by showing a short toast on the main
 * screen, using the activity as the toast's context. MainMenuClickListener pairs it with
 * MainGalleryPermissionListener.
 */
package app.listeners;

import android.content.Context;
import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import create.photocollage.gamiphotoeditor.activities.MainActivity;

public final class MainCollageErrorListener implements PermissionRequestErrorListener {

    public final MainActivity activity;

    public MainCollageErrorListener(MainActivity activity) {
        this.activity= activity;
    }

   @Override
   public final void onError(DexterError error) {
           Context context = activity;
           // The error details are not shown.
           Toast.makeText(context, "Error occurred! ", Toast.LENGTH_SHORT).show();
   }
}
