package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import create.photocollage.gamiphotoeditor.activities.PuzzleViewActivity;

import java.util.ArrayList;

/**
 * Collects loaded bitmaps and adds them as puzzle pieces once targetCount of them have arrived.
 */
public class PuzzleBitmapTarget implements d.m.a.c0 {

   public final PuzzleViewActivity activity;
   public final ArrayList images;
   public final int targetCount;

   public PuzzleBitmapTarget(PuzzleViewActivity activity, ArrayList images, int targetCount) {
      this.activity = activity;
      this.images= images;
      this.targetCount= targetCount;
   }

   /**
    * A failed load goes to a, which adds nothing, so only successful loads count toward
    * targetCount.
    */
   @Override
   public void b(Bitmap bitmap, d.m.a.t.d_2 loadedFrom) {
      float width = (float)bitmap.getWidth();
      float height = (float)bitmap.getHeight();
      float scale = Math.max(width / width, height / width);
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
         if ( activity.selectedImages.size() < activity.puzzleOptions.getAreaCount()) {
            for( int index = 0; index < (activity.puzzleOptions.getAreaCount()); ++index) {
            // Example: 2 images and 4 areas give indices 0, 1, 0, 1.
            activity.stickerView.addPiece((Bitmap) images.get(index % images.size()));
            }
         }

          else {
            activity.stickerView.addPieces(images);

      }
   }
      // Every delivered bitmap removes this target from pendingTargets, whether or not pieces were
      // added.
      activity.pendingTargets.remove(this);
   }
    @Override
    public void a(Exception e, Drawable drawable) {
    }
}
