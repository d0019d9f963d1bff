/*
 * Runnable that tells the main activity's photo selector to refresh; it reads the photoSelector
 * field only when run.
 */
package app.listeners;

import create.photocollage.gamiphotoeditor.activities.MainActivity;

public final class MainActivityRefreshRunnable implements Runnable
{
    public final MainActivity activity;

    @Override
    public final void run()
    {
        activity.photoSelector.refresh();
    }

    public MainActivityRefreshRunnable(MainActivity activity)
    {
        this.activity = activity;
    }
}
