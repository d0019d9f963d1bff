/*
 * Blurs the bitmap behind a puzzle background off the main thread and sets the result as the
 * puzzle view's background. AsyncTask calls the steps in order: onPreExecute shows the activity's
 * loading state, doInBackground runs the blur, and onPostExecute clears loading and applies the
 * blurred bitmap.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import create.photocollage.gamiphotoeditor.activities.PuzzleViewActivity;

import app.features.puzzle.background.FilterAdapter;
import editor.photo.app.filters.BitmapBlurUtil;

public class BlurBackgroundTask extends AsyncTask<Void, Void, Bitmap> {

   public final PuzzleViewActivity activity;
   public final FilterAdapter.BackgroundState source;


   public BlurBackgroundTask(PuzzleViewActivity activity, FilterAdapter.BackgroundState source) {
      super();
      this.activity = activity;
      this.source = source;
   }

   @Override
   public void onPreExecute() {
      activity.setLoading(true);
   }

   @Override
   public Bitmap doInBackground(Void... voids) {
      // The source drawable must be a BitmapDrawable; any other drawable type fails this cast.
      Bitmap bitmap = ((BitmapDrawable)this.source.drawable).getBitmap();
      float radius = 5.0F;
      return BitmapBlurUtil.blur(bitmap, radius);
   }

   @Override
   public void onPostExecute(Bitmap bitmap) {
      this.activity.setLoading(false);
      // The blurred bitmap is wrapped with the activity's resources so the drawable uses the
      // screen density.
      activity.puzzleView.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
   }
}
