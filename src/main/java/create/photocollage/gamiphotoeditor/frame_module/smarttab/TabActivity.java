package create.photocollage.gamiphotoeditor.frame_module.smarttab;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tab);
        FramePagerAdapter adapter = new FramePagerAdapter(getSupportFragmentManager());
        // fragments and titles are paired by index
        adapter.fragments.add(new BirthdayFragment());
        adapter.titles.add("Birthday");
        adapter.fragments.add(new DhanterasFragment());
        adapter.titles.add("Dhanteras");
        adapter.fragments.add(new DiwaliFragment());
        adapter.titles.add("Diwali");
        adapter.fragments.add(new LoveFragment());
        adapter.titles.add("Love");
        adapter.fragments.add(new MemoryFragment());
        adapter.titles.add("Memory");
        adapter.fragments.add(new NewYearFragment());
        adapter.titles.add("New Year");
        adapter.fragments.add(new SaleFragment());
        adapter.titles.add("Sale");
        adapter.fragments.add(new SeasonFragment());
        adapter.titles.add("Season");
        adapter.fragments.add(new SummerFragment());
        adapter.titles.add("Summer");
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }
}
