package frame.tabs;

import androidx.fragment.app.Fragment;

import c.n.a.h_2;
import c.n.a.n;

import java.util.ArrayList;
import java.util.List;

public class FramePagerAdapter extends n {

    /**
     * Both lists are paired by index, so each position needs a fragment and a title.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public FramePagerAdapter(h_2 fm) {
        super(fm);
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public CharSequence e(int position) {
        // Throws IndexOutOfBoundsException if titles is shorter than fragments.
        return titles.get(position);
    }
}
