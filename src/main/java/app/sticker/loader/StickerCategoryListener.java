package app.sticker.loader;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Handler;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;

import com.android.volley.Response;
import common.image.helper.ui.utils.ImageUtils;

import app.sticker.frames.CategoryPagerAdapter;
import app.sticker.model.StickerItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a response whose "data" array lists sticker categories. Each entry adds a name and a
 * StickerItem to the host and replaces its row in the "sticker" table, then the tabs and pager are rebuilt.
 */
public class StickerCategoryListener implements Response.Listener {

    public final StickerCategoryFragment host;

    public StickerCategoryListener(StickerCategoryFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject result = (JSONObject) response;
        try {
            JSONArray jarray = result.getJSONArray("data");
            for (int i = 0; i < jarray.length(); i++) {
                JSONObject jobj = jarray.getJSONObject(i);
                // getString throws JSONException if any of these four keys is missing. The outer
                // catch then skips the remaining entries and all tab and pager setup, but earlier
                // entries stay added and stored.
                String category_small_thumb = jobj.getString("category_small_thumb");
                String category_zip_url = jobj.getString("category_zip_url");
                String category_name = jobj.getString("category_name");
                String category_big_thumb = jobj.getString("category_big_thumb");
                StickerItem item = new StickerItem();
                try {
                    host.categoryNames.add(category_name);
                    StickerCategoryFragment.categories.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SQLiteDatabase db = host.dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("SMALL_THUMB", category_small_thumb);
                values.put("BIG_THUMB", category_big_thumb);
                values.put("ZIP", category_zip_url);
                values.put("CAT_NAME", category_name);
                // The category's earlier rows are removed first, so each category keeps one row.
                db.delete("sticker", "CAT_NAME = ?", new String[]{category_name});
                db.insert("sticker", null, values);
                db.close();
            }
            // When isNetworkAvailable returns false, only the toast is shown and no tabs are added. The pager
            // below is still built from the current tab count.
            if (!ImageUtils.isNetworkAvailable(host.getActivity())) {
                Toast.makeText(host.getContext(), "Please Check your Internet connection", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // Tab k is labelled with host.categoryNames.get(k). Any exception stops adding
                    // further tabs and is only logged.
                    for (int k = 0; k < StickerCategoryFragment.categories.size(); k++) {
                        TabLayout.Tab newTab = host.tabLayout.newTab();
                        newTab.setText(host.categoryNames.get(k));
                        host.tabLayout.addTab(newTab);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            host.tabLayout.setTabTextColors(Color.parseColor("#727272"), Color.parseColor("#ffffff"));
            host.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            // The page count is the tab count, so with no tabs the adapter has zero pages.
            host.categoryAdapter = new CategoryPagerAdapter(host.getActivity().getSupportFragmentManager(), host.tabLayout.getTabCount(), host.categoryNames);
            host.categoryAdapter.notifyDataSetChanged();
            host.viewPager.setAdapter(host.categoryAdapter);
            host.viewPager.setOffscreenPageLimit(3);
            host.viewPager.setCurrentItem(0);
            // Runs 200 ms later on a Handler tied to the calling thread's looper.
            new Handler().postDelayed(new HideProgressTask(this), 200);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
