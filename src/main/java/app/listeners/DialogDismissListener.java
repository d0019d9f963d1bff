/*
 * Dismisses the dialog it was constructed with whenever the attached view is clicked; that dialog
 * is its only state.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import create.photocollage.gamiphotoeditor.activities.SaveAndShareActivity;

public class DialogDismissListener implements View.OnClickListener {

   public final Dialog dialog;

   public DialogDismissListener( SaveAndShareActivity shareActivity, Dialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      dialog.dismiss();
   }
}
