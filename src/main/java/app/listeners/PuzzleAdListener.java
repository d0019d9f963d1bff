/*
 * Ad listener for the puzzle screen. Its load-failure override defers entirely to AdListener's own
 * handling, and it holds no state.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import create.photocollage.gamiphotoeditor.activities.PuzzleViewActivity;

public class PuzzleAdListener extends AdListener {

    public PuzzleAdListener(PuzzleViewActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }
}
