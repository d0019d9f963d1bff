/*
 * Share button for one cell of the photo grid. It turns the cell's file into a content URI through
 * the app's FileProvider and sends the URI, with a recommendation text, through an ACTION_SEND
 * chooser.
 */
package app.photo.editor.creation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import create.photocollage.gamiphotoeditor.creation.MyPhotoCreationActivity;

import java.io.File;

/**
 * Shares one photo of the grid with the same text and provider as the full-screen viewer.
 */
public class PhotoShareClickListener implements View.OnClickListener {
    public final MyPhotoCreationActivity.PhotoAdapter adapter;
    public final int position;

    public PhotoShareClickListener(MyPhotoCreationActivity.PhotoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Activity activity = adapter.activity;
        // The authority is the package name plus ".provider", which must match a provider declared
        // for the app; getUriForFile throws IllegalArgumentException for a file outside that
        // provider's configured paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(adapter.photoPaths.get(position)));
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A generic image type lets any app that accepts images appear in the chooser.
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser appears every time, even if the user has picked a default app for
        // ACTION_SEND.
        activity.startActivity(Intent.createChooser(intent, "Share Image"));
    }
}
