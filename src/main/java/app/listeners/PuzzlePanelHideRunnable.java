/*
 * Runnable that slides down six puzzle editor panels: change layout, sticker, text, background,
 * filter and extra tools. It only hides them; the main toolbar is not touched.
 */
package app.listeners;

import create.photocollage.gamiphotoeditor.activities.PuzzleViewActivity;

public final class PuzzlePanelHideRunnable implements Runnable {
    public final PuzzleViewActivity activity;

    public PuzzlePanelHideRunnable(final PuzzleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.slideDown(activity.changeLayoutLayout);
        activity.slideDown(activity.stickerLayout);
        activity.slideDown(activity.textLayout);
        activity.slideDown(activity.backgroundLayout);
        activity.slideDown(activity.filterLayout);
        activity.slideDown(activity.extraToolLayout);
    }
}
