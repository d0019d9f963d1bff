package app.sticker.frames;

import c.n.a.h_2;
import c.n.a.o;

import java.util.ArrayList;

public class CategoryPagerAdapter extends o {

    public int count;
    public ArrayList<String> titles;

    /**
     * titles is a raw list. It must hold a String for every position below count.
     */
    public CategoryPagerAdapter(h_2 fm,int count,ArrayList titles) {
        super(fm);
        this.count = count;
        this.titles = titles;
    }

    @Override
    public int c() {
        return count;
    }

    @Override
    public CharSequence e(int position) {
        return titles.get(position);
    }
}
