package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import create.photocollage.gamiphotoeditor.activities.PuzzleViewActivity;

import java.util.ArrayList;

/**
 * Collects loaded bitmaps and adds them as puzzle pieces once targetCount of them have arrived.
 */
public class PuzzleBitmapTarget implements Target {

   public final PuzzleViewActivity activity;
   public final ArrayList images;
   public final int targetCount;

   public PuzzleBitmapTarget(PuzzleViewActivity activity, ArrayList images, int targetCount) {
      this.activity = activity;
      this.images= images;
      this.targetCount= targetCount;
   }

   /**
    * A failed load goes to onBitmapFailed, which adds nothing, so only successful loads count toward
    * targetCount.
    */
   @Override
   public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
      float width = bitmap.getWidth();
      float height = bitmap.getHeight();
      float scale = Math.max(width / activity.imageSize, height / activity.imageSize);
      if (scale > 1.0F) {
         width /= scale;
         height /= scale;
         bitmap = Bitmap.createScaledBitmap(bitmap, (int)width, (int)height, false);
      }

      this.images.add(bitmap);
      // Exact equality means pieces are added once, on the call that brings the list to
      // targetCount.
      if (images.size() == targetCount) {
         // Fewer images than puzzle areas: reuse the loaded images in turn
         if ( activity.imagePaths.size() < activity.puzzleLayout.getAreaCount()) {
            for( int index = 0; index < (activity.puzzleLayout.getAreaCount()); ++index) {
            // Example: 2 images and 4 areas give indices 0, 1, 0, 1.
            activity.puzzleView.addPiece((Bitmap) images.get(index % images.size()));
            }
         }

          else {
            activity.puzzleView.addPieces(images);

      }
   }
      // Every delivered bitmap removes this target from bitmapTargets, whether or not pieces were
      // added.
      activity.bitmapTargets.remove(this);
   }
    @Override
    public void onBitmapFailed(Exception e, Drawable drawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
