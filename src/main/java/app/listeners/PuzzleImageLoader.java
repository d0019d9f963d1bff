/*
 * Starts one Picasso load per puzzle area. Each target gets the shared result list and the
 * expected count.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.squareup.picasso.Picasso;

import create.photocollage.gamiphotoeditor.activities.PuzzleViewActivity;

import java.util.ArrayList;

public final class PuzzleImageLoader implements Runnable {
    public final PuzzleViewActivity activity;

    public PuzzleImageLoader(PuzzleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ArrayList list = new ArrayList();
        // Loads at most as many images as the layout has areas, e.g. 5 paths and 4 areas give 4
        // loads.
        int size = activity.imagePaths.size() > activity.puzzleLayout.getAreaCount() ? activity.puzzleLayout.getAreaCount() : activity.imagePaths.size();
        for (int i = 0; i < size; i++) {
            PuzzleBitmapTarget target = new PuzzleBitmapTarget(activity, list, size);
            Picasso.get().load(new StringBuilder().append("file:///").append(activity.imagePaths.get(i)).toString()).resize(activity.imageSize, activity.imageSize).centerInside().config(Bitmap.Config.RGB_565).into(target);
            // Picasso holds targets weakly, so the activity keeps them alive until loading ends.
            activity.bitmapTargets.add(target);
        }
    }
}
