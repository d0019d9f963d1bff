/*
 * Builds a tabbed pager of nine frame category fragments. Each fragment and its title go into the
 * FramePagerAdapter's two lists at the same index, the adapter is set on the ViewPager, and the
 * TabLayout is tied to the pager.
 */
package create.photocollage.gamiphotoeditor.frame_module.smarttab;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import create.photocollage.gamiphotoeditor.R;

import frame.tabs.BirthdayFragment;
import frame.tabs.DhanterasFragment;
import frame.tabs.DiwaliFragment;
import frame.tabs.FramePagerAdapter;
import frame.tabs.LoveFragment;
import frame.tabs.MemoryFragment;
import frame.tabs.NewYearFragment;
import frame.tabs.SaleFragment;
import frame.tabs.SeasonFragment;
import frame.tabs.SummerFragment;

/**
 * The online frames screen: nine category tabs, each a grid read from the list JSON that the main
 * screen stored in FrameListConfig.listUrl. A chosen frame comes back through
 * PuzzleLayoutFactory.stickerBitmap with RESULT_OK.
 */
public class TabActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        FramePagerAdapter adapter = new FramePagerAdapter(getSupportFragmentManager());
        Fragment[] fragments = {new BirthdayFragment(), new DhanterasFragment(), new DiwaliFragment(),
                new LoveFragment(), new MemoryFragment(), new NewYearFragment(), new SaleFragment(),
                new SeasonFragment(), new SummerFragment()};
        String[] titles = {"Birthday", "Dhanteras", "Diwali", "Love", "Memory", "New Year", "Sale",
                "Season", "Summer"};
        // fragments and titles are paired by index
        for (int i = 0; i < fragments.length; i++) {
            adapter.fragments.add(fragments[i]);
            adapter.titles.add(titles[i]);
        }
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager makes one tab per adapter page, labelled with the adapter's page
        // title, and keeps the selected tab and page in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
