/*
 * Shares the activity's preview image. It creates a MediaStore image entry, writes the bitmap into
 * it as PNG, then opens a chooser with the image URI and a recommendation text naming the app's
 * package.
 */
package app.listeners;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import create.photocollage.gamiphotoeditor.activities.SaveAndShareActivity;

import java.io.OutputStream;

/**
 * Listener to share events
 */
public final class ShareImageListener implements View.OnClickListener {
    public final SaveAndShareActivity activity;

    public ShareImageListener(SaveAndShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        ContentValues contentValues = new ContentValues();
        // The entry is titled and typed as PNG to match the bytes written below.
        contentValues.put("title", "title");
        contentValues.put("mime_type", "image/png");
        Uri insert = this.activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            // If the insert or the write fails, the error is printed and shown, and nothing is
            // shared.
            OutputStream openOutputStream = this.activity.getContentResolver().openOutputStream(insert);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            this.activity.previewBitmap.compress(Bitmap.CompressFormat.PNG, 100, openOutputStream);
            openOutputStream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
            Toast.makeText(this.activity, "Error occurred! ", Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("\nLet me recommend you this application\n\n");
        sb.append("https://play.google.com/store/apps/details?id=");
        sb.append(this.activity.getPackageName());
        sb.append("\n\n");
        // The share text and the stream URI both go into one SEND intent, and receivers decide
        // which to use.
        intent.putExtra("android.intent.extra.TEXT", sb.toString());
        intent.putExtra("android.intent.extra.STREAM", insert);
        // Wrapping in a chooser shows the picker each time rather than a saved default app.
        this.activity.startActivity(Intent.createChooser(intent, "Share Image"));
    }
}
