package frame.tabs;

import common.image.helper.ui.utils.ImageUtils;

/**
 * Reads fragment.progressLayout when run, not when built, so the fragment must set it first.
 */
public final class NewYearHideTask implements Runnable {
    public final NewYearFragment fragment;

    @Override
    public final void run() {
        // Hand the fragment's progress layout to the shared view helper
        ImageUtils.hideProgress(fragment.progressLayout);
    }

    public NewYearHideTask(NewYearFragment fragment) {
        this.fragment = fragment;
    }
}
