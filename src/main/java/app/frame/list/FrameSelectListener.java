/*
 * Turns a tap on a frame row into a choice. It decodes the file at the path fixed at bind time as
 * an ARGB_8888 bitmap and hands it to PuzzleLayoutFactory through stickerBitmap, with borderWidth
 * set to 0. It then ends the activity with RESULT_OK.
 */
package app.frame.list;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import app.core.PuzzleLayoutFactory;

import java.io.File;
import java.io.FileInputStream;

public class FrameSelectListener implements View.OnClickListener {
    public final String path;
    public final FrameAdapter adapter;
    public FrameSelectListener(FrameAdapter frameAdapter, String path) {
        this.adapter = frameAdapter;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        // Zeroed before decoding, so it stays 0 even when no bitmap results.
        PuzzleLayoutFactory.borderWidth = 0;
        Bitmap bm = null;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The stream is closed on every path; a missing file lands in the catch with bm still
            // null.
            try (FileInputStream in = new FileInputStream(new File(path))) {
                bm = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A frame not downloaded or not readable is no choice, so the screen stays open.
        if (bm == null) {
            return;
        }
        PuzzleLayoutFactory.stickerBitmap = bm;
        // Skips the result when the activity is already closing, as after a second quick tap.
        if (!adapter.activity.isFinishing()) {
            adapter.activity.setResult(Activity.RESULT_OK);
            adapter.activity.finish();
        }
    }
}
