/*
 * ViewPager turned into a horizontal picker that shows many narrow pages side by side instead of
 * one full-width page. The view's height is set to that of its tallest child. A negative page
 * margin makes each page advance by only itemWidth dp. CarouselAdapter inflates one view per
 * CarouselItem and shows either its drawable or a color swatch parsed from its color string, with
 * ColorItem and ImageItem as the two item kinds.
 */
package create.photocollage.gamiphotoeditor.features;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import create.photocollage.gamiphotoeditor.R;

import common.image.helper.ui.utils.ImageUtils;

import java.util.List;

public class CarouselPicker extends ViewPager {
    /**
     * Single-entry attribute array, so index 0 in the TypedArray read below is item_width.
     */
    public static final int[] itemWidthAttrs = new int[] {
            R.attr.item_width
    };

    public Context context;
    public int itemWidth;

    public CarouselPicker(Context context) {
        this(context, null);
        this.context = context;
    }

    public CarouselPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // Without clipping, neighbouring pages can draw outside their own bounds and stay visible
        // next to the current one.
        this.setClipChildren(false);
        this.setFadingEdgeLength(0);

        TypedArray typedArray = this.context.obtainStyledAttributes(attrs, itemWidthAttrs,0,0);
        // Integer dp count, defaulting to 15 when the attribute is absent; it is converted only at
        // measure time.
        this.itemWidth = typedArray.getInt(0, 15);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < this.getChildCount(); i++) {
            final View child = this.getChildAt(i);
            // Unspecified height lets each child report its natural height, and the largest one
            // wins.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) {
                height = h;
            }
        }
        // With no children, height stays 0 and the pager is measured with zero height.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Margin is the item width minus the full width, e.g. a width of 1080 px and a dpToPx
        // result of 45 give -1035, so each page starts 45 px after the previous one.
        this.setPageMargin(-this.getMeasuredWidth() + ImageUtils.dpToPx(context,itemWidth));
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Keeps every page alive at once, since many are visible together and none should be
        // destroyed while on screen.
        this.setOffscreenPageLimit(adapter.getCount());
    }

    public static class CarouselAdapter extends PagerAdapter {
        public List<CarouselItem> items;
        public int layoutRes;
        public Context context;

        public CarouselAdapter(Context context, List<CarouselItem> items, int layoutRes) {
            this.context = context;
            this.layoutRes  = layoutRes;
            this.items = items;

            // A layoutRes of 0 selects the built-in carousel_picker layout.
            if(this.layoutRes == 0) {
                this.layoutRes  = R.layout.carousel_picker;
            }
        }

        // removes a page view
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // page count
        @Override
        public int getCount() {
            return this.items.size();
        }

        // creates the page view for a position
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(this.context).inflate(this.layoutRes, null);

            ImageView icon = view.findViewById(R.id.icon);
            View color = view.findViewById(R.id.color);

            // Reads the caller's list directly, so changes to it must be followed by
            // notifyDataSetChanged to keep getCount consistent.
            CarouselItem item = this.items.get(position);

            icon.setVisibility(View.VISIBLE);
            // Image takes precedence over color; when neither applies, the icon stays visible with
            // no drawable and the color view keeps its layout default.
            if (item.isImage()) {
                icon.setVisibility(View.VISIBLE);
                color.setVisibility(View.GONE);
                icon.setImageDrawable(item.getDrawable());
            }
            else if (item.getColor() != null) {
                icon.setVisibility(View.GONE);
                color.setVisibility(View.VISIBLE);

                // Color.parseColor accepts forms such as "#FF0000" and throws
                // IllegalArgumentException for unknown formats, which would fail page creation.
                color.setBackgroundColor(Color.parseColor(item.getColor()));
            }

            // The tag records the page position so a clicked or inspected view can be mapped back
            // to its item.
            view.setTag(Integer.valueOf(position));
            container.addView(view);

            return view;
        }

        // whether the view belongs to the page object
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity check works because instantiateItem returns the inflated view itself as the
            // page key.
            return view == object;
        }
    }

    /**
     * isImage chooses the drawable path; otherwise the adapter uses getColor, and a null color
     * leaves the page blank.
     */
    public static interface CarouselItem {
        boolean isImage();
        String getColor();
        Bitmap getBitmap();
        Drawable getDrawable();
    }

    public static class ColorItem implements CarouselItem {
        /**
         * Must be in a form Color.parseColor accepts, since the adapter parses it when the page is
         * created.
         */
        public String colorValue;

        public ColorItem (String color) {
            this.colorValue = color;
        }

        @Override
        public boolean isImage() {
            return false;
        }

        @Override
        public String getColor() {
            return this.colorValue;
        }

        @Override
        public Bitmap getBitmap() {
            return null;
        }

        @Override
        public Drawable getDrawable() {
            return null;
        }
    }

    public static class ImageItem implements CarouselItem {
        public Drawable drawable;
        public Bitmap bitmap;

        public ImageItem (Drawable drawable) {
            this.drawable=drawable;
            // The cast means only BitmapDrawable instances are accepted; any other drawable type
            // throws ClassCastException here.
            bitmap=((BitmapDrawable)drawable).getBitmap();
        }

        @Override
        public boolean isImage() {
            return true;
        }

        @Override
        public String getColor() {
            return null;
        }

        @Override
        public Bitmap getBitmap() {
            return bitmap;
        }

        @Override
        public Drawable getDrawable() {
            return drawable;
        }
    }
}
