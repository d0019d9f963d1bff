/*
 * Feeds a ViewPager one StickerDownloadFragment per category, with the same titles list giving
 * both the tab label and the fragment's categoryName argument. As a FragmentStatePagerAdapter it
 * may destroy pages that leave the screen and asks getItem for a fresh one when they return.
 */
package app.sticker.frames;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.sticker.loader.StickerDownloadFragment;

import java.util.ArrayList;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    public int count;
    public ArrayList<String> titles;

    /**
     * count is stored apart from titles and must not exceed titles.size().
     */
    public CategoryPagerAdapter(FragmentManager fm,int count,ArrayList titles) {
        super(fm);
        this.count = count;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    // One download page per category, told its name.
    @Override
    public Fragment getItem(int position) {
        StickerDownloadFragment fragment = new StickerDownloadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryName", titles.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }
}
