/*
 * Ad listener for the edit screen whose only override, onAdFailedToLoad with an error code, takes
 * no action.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;

import create.photocollage.gamiphotoeditor.activities.EditImageActivity;

public class EditAdListener extends AdListener {

   public EditAdListener(EditImageActivity activity) {
   }

   @Override
   public void onAdFailedToLoad(int errorCode) {
   }
}
