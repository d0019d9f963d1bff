/*
 * Pager callback of the photo viewer that sets titleView to the part of the selected page's path
 * after its last '/'.
 */
package app.photo.editor.creation;

import androidx.viewpager.widget.ViewPager;

import org.apache.commons.lang3.StringUtils;

import create.photocollage.gamiphotoeditor.creation.MyPhotoShowingActivity;

/**
 * Keeps the viewer's title on the file name of the page shown.
 */
public class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MyPhotoShowingActivity activity;

    public PhotoPageChangeListener(MyPhotoShowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // For /a/b/c.jpg the title is c.jpg; a path with no '/' gives an empty title.
        activity.titleView.setText(StringUtils.substringAfterLast(activity.photoPaths.get(position), "/"));
    }
}
