/*
 * Vertical layout that inflates a horizontal scroll strip for thumbnails and pads the strip's
 * container by half the screen width on each side. The display size is read once, in the
 * constructor, from the default display.
 */
package create.photocollage.gamiphotoeditor.creation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import create.photocollage.gamiphotoeditor.R;

import java.util.ArrayList;

public class ScrollGalleryView extends LinearLayout {
    public Context context;
    public Point displaySize;
    public HorizontalScrollView scrollView;
    public LinearLayout thumbnailsContainer;

    public ScrollGalleryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        new ArrayList();
        setOrientation(LinearLayout.VERTICAL);
        // This must run after context is stored, since getDisplaySize reads this.context.
        this.displaySize = getDisplaySize();
        LayoutInflater.from(context).inflate(R.layout.scroll_gallery_view, this, true);
        this.scrollView = (HorizontalScrollView) findViewById(R.id.thumbnails_scroll_view);
        this.thumbnailsContainer = (LinearLayout) findViewById(R.id.thumbnails_container);
        // Half-width padding lets the first and last child scroll to the middle of the screen: on
        // a 1080-pixel-wide display, each side gets 540 pixels.
        this.thumbnailsContainer.setPadding(this.displaySize.x / 2, 0, this.displaySize.x / 2, 0);
    }

    // Always throws a NullPointerException.
    public int getCurrentItem() {
        throw null;
    }

    private Bitmap getDefaultThumbnail() {
        // Assumes the placeholder drawable is a BitmapDrawable; any other drawable type makes the
        // cast throw.
        return ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.placeholder)).getBitmap();
    }

    private Point getDisplaySize() {
        Display defaultDisplay = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point;
    }
}
