/*
 * Builds the sticker category screen: a ViewPager of StickerDownloadFragment pages under a
 * TabLayout, a progress layout and a done button. With a network connection it queues a Volley GET
 * for categoryUrl whose success and error go to StickerCategoryListener and StickerErrorListener;
 * without one it reads category names from the local sticker table and builds tabs and pager
 * itself. The done button hides this fragment through a fragment transaction instead of removing
 * it.
 */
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.sticker.db.StickerDatabase;
import app.sticker.frames.CategoryPagerAdapter;
import app.sticker.model.StickerItem;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import com.google.android.material.tabs.TabLayout;

import create.photocollage.gamiphotoeditor.R;

import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Objects;
import common.image.helper.ui.utils.ImageUtils;

public class StickerCategoryFragment extends Fragment {

    /**
     * Lets the anonymous click listener below hide this fragment, since this inside it means the
     * listener.
     */
    public StickerCategoryFragment selfFragment;
    public ImageView doneButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout progressLayout;
    public ArrayList<String> categoryNames;
    public StickerDatabase dbHelper;
    public RequestQueue requestQueue;
    /**
     * Static, so every instance shares it; each onCreateView replaces it with an empty list.
     */
    public static ArrayList<StickerItem> categories;
    // The category list address; tests and the start command point it at the stand-in server.
    public static String categoryUrl = "https://stickers.example/category";
    public CategoryPagerAdapter categoryAdapter;
    public CategoryListener categoryListener;
    public android.widget.TextView internetText;
    public View rootView;
    public interface CategoryListener {
        void onCategorySelected();
    }

    public StickerCategoryFragment() {
        selfFragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.stick_catego_lay, container, false);
        Context context = getContext();
        dbHelper = new StickerDatabase(context);
        categories = new ArrayList<>();
        viewPager = (ViewPager) rootView.findViewById(R.id.bottom_sheet_viewpager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.bottom_sheet_tabs);
        doneButton = (ImageView) rootView.findViewById(R.id.btn_s_done);
        progressLayout = (LinearLayout) rootView.findViewById(R.id.lyt_progress);
        PreferenceManager.getDefaultSharedPreferences(getContext());

        doneButton = rootView.findViewById(R.id.btn_s_done);
        internetText = rootView.findViewById(R.id.txtinternet);
        categoryNames = new ArrayList<>();
        // Online, the category list comes from the server; offline, tabs are built from the names
        // already stored in the sticker table.
        if (ImageUtils.isNetworkAvailable(getActivity())) {
            Context requestContext = getContext();
            Objects.requireNonNull(requestContext);
            requestQueue = Volley.newRequestQueue(requestContext);
            // Volley delivers the reply later on the main thread, so the rest of this method runs
            // first with no pager adapter; both listeners are handed this fragment.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    categoryUrl, null,
                    new StickerCategoryListener(this),
                    new StickerErrorListener(this));
            requestQueue.add(jsonObjectRequest);
        } else {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            // Column 4 is CAT_NAME; each row adds its name, so a category stored in two rows
            // yields two tabs.
            Cursor cursor = db.rawQuery("select * from sticker", null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        categoryNames.add(cursor.getString(4));
                    } while (cursor.moveToNext());
                }
                cursor.close();
                // Any exception while building tabs is only printed, leaving the screen as far as
                // it got.
                try {
                    for (int i = 0; i < categoryNames.size(); i++) {
                        TabLayout.Tab tab = tabLayout.newTab();
                        tab.setText(categoryNames.get(i));
                        tabLayout.addTab(tab);
                    }
                    tabLayout.setTabTextColors(Color.parseColor("#727272"), Color.parseColor("#ffffff"));
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    // The count comes from the tabs just added, so it equals categoryNames.size()
                    // and matches the titles list.
                    categoryAdapter = new CategoryPagerAdapter(fragmentManager, tabLayout.getTabCount(), categoryNames);
                    categoryAdapter.notifyDataSetChanged();
                    viewPager.setAdapter(categoryAdapter);
                    // Keeps up to three pages on each side of the current one alive.
                    viewPager.setOffscreenPageLimit(3);
                    viewPager.setCurrentItem(0);
                    // The progress layout is hidden after 200 ms only when a name was found; with
                    // none it stays and the connection message is shown.
                    if (categoryNames.size() > 0) {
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
        // Runs on both paths: offline the pager already has its adapter here, online it has none
        // yet.
        tabLayout.setupWithViewPager(viewPager);
        doneButton.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Objects.requireNonNull(fragmentManager);
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.hide(selfFragment);
                ft.commit();
            }
        });
        return rootView;
    }
}
