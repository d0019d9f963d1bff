package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.squareup.picasso.PicassoProvider;

import create.photocollage.gamiphotoeditor.activities.PuzzleViewActivity;

import java.util.ArrayList;

/**
 * Starts one image load per puzzle area. Each load gets its own target, and every target is
 * recorded on the activity.
 */
public final class PuzzleImageLoader implements Runnable {
    public final PuzzleViewActivity activity;

    public PuzzleImageLoader(PuzzleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PuzzleViewActivity activity = this.activity;
        ArrayList list = new ArrayList();
        // Loads no more images than the layout has areas. Five paths in a three-area layout load
        // three, two paths load two, and an empty path list loads nothing.
        int size = activity.imagePaths.size() > activity.puzzleLayout.getAreaCount() ? activity.puzzleLayout.getAreaCount() : activity.imagePaths.size();
        for (int i = 0; i < size; i++) {
            // All targets share one list and are told the total count, so each one knows how many
            // loads belong to this batch.
            PuzzleBitmapTarget target = new PuzzleBitmapTarget(activity, list, size);
            // Lazily creates the shared Picasso instance
            if (d.m.a.t.p == null) {
                synchronized (d.m.a.t.class) {
                    // Checked again inside the lock so that two threads passing the first check
                    // together build only one instance.
                    if (d.m.a.t.p == null) {
                        Context providerContext = PicassoProvider.b;
                        if (providerContext == null) {
                            throw new IllegalStateException("context == null");
                        }
                        Context applicationContext = providerContext.getApplicationContext();
                        d.m.a.s downloader = new d.m.a.s(applicationContext);
                        d.m.a.n cache = new d.m.a.n(applicationContext);
                        d.m.a.v service = new d.m.a.v();
                        d.m.a.t.f_2 transformer = d.m.a.t.f_2.a;
                        d.m.a.a0 stats = new d.m.a.a0(cache);
                        d.m.a.i_2 dispatcher = new d.m.a.i_2(applicationContext, service, d.m.a.t.o, downloader, cache, stats);
                        d.m.a.t.p = new d.m.a.t(applicationContext, dispatcher, cache, null, transformer, null, stats, null, false, false);
                    }
                }
            }
            d.m.a.t picasso = d.m.a.t.p;
            String path = new StringBuilder().append("file:///").append(activity.imagePaths.get(i)).toString();
            d.m.a.x requestCreator;
            if (path == null) {
                requestCreator = new d.m.a.x(picasso, null, 0);
            } else {
                // A blank path throws out of run(), so areas after it get no load and no target.
                if (path.trim().length() == 0) {
                    throw new IllegalArgumentException("Path must not be empty.");
                }
                Uri uri = Uri.parse(path);
                requestCreator = new d.m.a.x(picasso, uri, 0);
            }
            int imageSize = activity.imageSize;
            requestCreator.b.a(imageSize, imageSize);
            d.m.a.w.b_2 requestBuilder = requestCreator.b;
            boolean hasImage = true;
            requestBuilder.e = true;
            // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel.
            Bitmap.Config config = Bitmap.Config.RGB_565;
            if (config == null) {
                throw new IllegalArgumentException("config == null");
            }
            requestBuilder.f = config;
            long nanoTime = System.nanoTime();
            d.m.a.g0.a();
            d.m.a.w.b_2 requestData = requestCreator.b;
            if (requestData.a == null && requestData.b == 0) {
                hasImage = false;
            }
            if (!hasImage) {
                requestCreator.a.a(target);
            } else {
                d.m.a.w request = requestCreator.a(nanoTime);
                String key = d.m.a.g0.b(request);
                Bitmap bitmap;
                // Serves the bitmap from the memory cache when it is allowed and present
                if (d.m.a.q.d(0) && (bitmap = requestCreator.a.d(key)) != null) {
                    requestCreator.a.a(target);
                    target.b(bitmap, d.m.a.t.d_2.MEMORY);
                } else {
                    d.m.a.d0 action = new d.m.a.d0(requestCreator.a, target, request, 0, 0, null, key, null, 0);
                    requestCreator.a.c(action);
                }
            }
            // The target is kept on the activity, in area order, whether its bitmap came from
            // memory or is still pending.
            activity.bitmapTargets.add(target);
        }
    }
}
