package photopicker.sort;

import android.os.Handler;
import android.view.View;

import create.photocollage.gamiphotoeditor.features.puzzle.photopicker.activity.PickImageActivity;

public class ScrollToEndRunnable implements Runnable {
    public final PickImageActivity activity;
    public final Handler handler;

    public ScrollToEndRunnable(PickImageActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Started on a worker thread, this only queues the scroll on the handler's thread, which
        // ImageAdapter creates on the UI thread, since views may be touched only there.
        handler.post(new Runnable() {
            @Override
            public void run() {
                        // FOCUS_RIGHT scrolls the selection strip to its right
                        // end where the newest thumbnail sits.
                        activity.selectedScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }
}
