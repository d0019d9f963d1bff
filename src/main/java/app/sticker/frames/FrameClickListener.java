/*
 * Tap handler for one cell of the frame/sticker list. It reads the file at
 * adapter.paths[position], stores the decoded bitmap in the static
 * PuzzleLayoutFactory.stickerBitmap and then notifies adapter.listener.
 */
package app.sticker.frames;

import android.graphics.BitmapFactory;
import android.view.View;

import java.io.FileInputStream;
import java.io.IOException;

import app.core.PuzzleLayoutFactory;

/**
 * Decodes the tapped sticker into PuzzleLayoutFactory.stickerBitmap, then tells the screen that
 * receives stickers.
 */
public class FrameClickListener implements View.OnClickListener {

    public final FrameAdapter adapter;
    public final int position;

    public FrameClickListener(FrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // try-with-resources closes the stream in every case; an IOException only prints its
        // trace, leaving stickerBitmap at its earlier value while the listener is still notified.
        try (FileInputStream in = new FileInputStream(adapter.paths.get(position))) {
            // decodeStream returns null for data it can't decode, and that null replaces any
            // earlier bitmap.
            PuzzleLayoutFactory.stickerBitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // No receiving screen was found for the current tempPath.
        if (adapter.listener != null) {
            adapter.listener.onFrameSelected();
        }
    }
}
