package frame.tabs;

import d.h.b.c.b.b_2;

/**
 * Reads fragment.progressLayout when run, not when built, so the fragment must set it first.
 */
public final class NewYearHideTask implements Runnable {
    public final NewYearFragment fragment;

    @Override
    public final void run() {
        // Hand the fragment's progress layout to the shared view helper
        b_2.x(fragment.progressLayout);
    }

    public NewYearHideTask(NewYearFragment fragment) {
        this.fragment = fragment;
    }
}
