package app.sticker.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.sticker.db.StickerDatabase;
import app.sticker.frames.CategoryPagerAdapter;
import app.sticker.model.StickerItem;

import c.n.a.i_2;
import c.y.k_2;

import com.google.android.material.tabs.TabLayout;

import create.photocollage.gamiphotoeditor.R;

import d.c.b.p;
import d.c.b.x.h_2;

import java.util.ArrayList;
import java.util.Objects;
import common.image.helper.ui.utils.ImageUtils;

public class StickerCategoryFragment extends Fragment {

    public StickerCategoryFragment selfFragment;
    public ImageView doneButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout progressLayout;
    public ArrayList<String> categoryNames;
    public StickerDatabase dbHelper;
    public p requestQueue;
    /**
     * Static, so every instance shares it. It is reset each time a view is created.
     */
    public static ArrayList<StickerItem> categories;
    public CategoryPagerAdapter categoryAdapter;
    public CategoryListener categoryListener;
    public android.widget.TextView internetText;
    public View rootView;
    public interface CategoryListener {
        void onCategorySelected();
    }

    public StickerCategoryFragment() {
        // Kept so the anonymous click listener can refer to this fragment.
        selfFragment = this;
    }

    @Override
    public View S(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.stick_catego_lay, container, false);
        Context mContext = l();
        dbHelper = new StickerDatabase(mContext);
        categories = new ArrayList<>();
        viewPager = (ViewPager) rootView.findViewById(R.id.bottom_sheet_viewpager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.bottom_sheet_tabs);
        doneButton = (ImageView) rootView.findViewById(R.id.btn_s_done);
        progressLayout = (LinearLayout) rootView.findViewById(R.id.lyt_progress);
        PreferenceManager.getDefaultSharedPreferences(l());

        doneButton = rootView.findViewById(R.id.btn_s_done);
        internetText = rootView.findViewById(R.id.txtinternet);
        categoryNames = new ArrayList<>();
        // Online, categories come from a JSON request whose results go to StickerCategoryListener
        // or StickerErrorListener. Offline, they come from the local sticker table.
        if (ImageUtils.isNetworkAvailable(g())) {
            Context requestContext = l();
            Objects.requireNonNull(requestContext);
            requestQueue = k_2.t(requestContext);
            h_2 jsonObjectRequest = new h_2(0,
                    "https://stickers.example/category", null,
                    new StickerCategoryListener(this),
                    new StickerErrorListener(this));
            requestQueue.a(jsonObjectRequest);
        } else {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            // Each row adds its CAT_NAME, so a category stored in several rows appears once per
            // row as a tab.
            Cursor cursor2 = db.rawQuery("select * from sticker", null);
            if (cursor2 != null) {
                if (cursor2.moveToFirst()) {
                    do {
                        categoryNames.add(cursor2.getString(4));
                    } while (cursor2.moveToNext());
                }
                try {
                    for (int i = 0; i < categoryNames.size(); i++) {
                        TabLayout tabLayout2 = tabLayout;
                        TabLayout.g_2 tab = tabLayout2.i();
                        tab.a(categoryNames.get(i));
                        tabLayout2.a(tab, tabLayout2.b.isEmpty());
                    }
                    tabLayout.setTabTextColors(Color.parseColor("#727272"), Color.parseColor("#ffffff"));
                    g();
                    c.n.a.h_2 adapter = g().y();
                    // The page count is the tab count, which equals categoryNames.size() because
                    // one tab is added per name.
                    categoryAdapter = new CategoryPagerAdapter(adapter, tabLayout.getTabCount(), categoryNames);
                    categoryAdapter.h();
                    viewPager.setAdapter(categoryAdapter);
                    // Keeps up to three pages on each side alive, so nearby category fragments are
                    // not recreated while swiping.
                    viewPager.setOffscreenPageLimit(3);
                    viewPager.setCurrentItem(0);
                    if (categoryNames.size() > 0) {
                        // The progress layout is acted on after 200 ms only when at least one
                        // category was found. Otherwise the message text is set instead.
                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ImageUtils.hideProgress(progressLayout);
                            }
                        }, 200);
                    } else {
                        internetText.setText("Please Check Internet Connection");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs in both branches. setupWithViewPager rebuilds the tabs from the adapter's page
        // titles.
        tabLayout.setupWithViewPager(viewPager);
        doneButton.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v) {
                i_2 mc = (i_2) g().y();
                Objects.requireNonNull(mc);
                c.n.a.a ft = new c.n.a.a(mc);
                ft.q(selfFragment);
                ft.d();
            }
        });
        return rootView;
    }
}
