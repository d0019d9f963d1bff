/*
 * Shows a confirmation dialog when an album's delete button is pressed, and keeps the adapter and
 * row position for the step that runs on confirmation.
 */
package create.photocollage.gamiphotoeditor.creation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public class AlbumDeleteClickListener implements View.OnClickListener
{
    public final Creation_Activity.AlbumAdapter adapter;
    public final int position;

    public AlbumDeleteClickListener(Creation_Activity.AlbumAdapter myAlbumAdapter, int i) {
        this.adapter = myAlbumAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity);
        builder.setMessage("Are you sure want to delete this album?");
        // The confirm listener reads the adapter and position back through this listener, so both
        // must still point at the same album when Yes is pressed.
        builder.setPositiveButton("Yes", new AlbumDeleteConfirmListener(this));
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // The dialog cannot be cancelled, so only Yes or No closes it.
        builder.setCancelable(false);
        builder.show();
    }
}
