/*
 * Runnable that reaches through the fetch task to its activity and sets progressLayout to GONE; it
 * must run on the main thread, because it changes a view.
 */
package app.editor.ads.house;

import android.view.View;

import create.photocollage.gamiphotoeditor.customad.HouseAdsActivity;

/**
 * Hides the progress layout once the grid has its adapter.
 */
public class ShowListRunnable implements Runnable {
    public final HouseAdsActivity.AdsFetchTask task;

    public ShowListRunnable(HouseAdsActivity.AdsFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.progressLayout.setVisibility(View.GONE);
    }
}
