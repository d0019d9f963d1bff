/*
 * Shows a full-screen grid of promoted apps fetched as JSON, keeping only entries whose package is
 * not installed on the device, and loads a native ad that is placed inside the exit dialog.
 * onCreate starts AdsFetchTask and the ad load side by side, and neither waits for the other. The
 * task downloads and parses on a background thread into adItems, then binds that list to a
 * three-column grid on the UI thread. onBackPressed embeds the ad only when adLoaded is true, and
 * onDestroy releases nativeAd when it is non-null.
 */
package create.photocollage.gamiphotoeditor.customad;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.FrameEditActivity;

import app.editor.ads.house.AdItem;
import app.editor.ads.house.AdsAdapter;
import app.photo.editor.creation.BackClickListener;
import app.listeners.AlertDialogDismissListener;
import app.editor.ads.house.ExitClickListener;
import app.editor.ads.house.HouseAdsAdListener;
import app.editor.ads.house.NativeAdListener;
import app.editor.ads.house.ShowListRunnable;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HouseAdsActivity extends AppCompatActivity {
    /**
     * Read once by AdsFetchTask when it starts, so any change to this static must come before
     * onCreate runs the task.
     */
    public static String adsUrl = "https://house-ads.example/in-house-ads";
    /**
     * Filled on the background thread and then handed to the adapter in onPostExecute; nothing
     * clears it, so entries from any later fetch would be appended.
     */
    public ArrayList<AdItem> adItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public ImageView backImage;
    public LinearLayout progressLayout;

    /*DATA FOR NATIVE AD*/
    public CardView cardView;
    /**
     * Gate for onBackPressed: when false the dialog opens with the ad card left as the layout
     * defines it.
     */
    public boolean adLoaded;
    public com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd;

    @Override
    public void onBackPressed() {
        LayoutInflater factory = getLayoutInflater();
        final View view = factory.inflate(R.layout.exit_diloge, null);

        TextView okButton = view.findViewById(R.id.btn_okay);
        TextView cancelButton = view.findViewById(R.id.btn_cancel);

        FrameLayout frameLayout = view.findViewById(R.id.native_ad);
        cardView = view.findViewById(R.id.card_view);
        // Any failure while inflating or filling the ad view is swallowed here, so the exit dialog
        // still opens without the ad.
        try {
            if (adLoaded) {
                cardView.setVisibility(View.VISIBLE);
                com.google.android.gms.ads.formats.UnifiedNativeAdView adView = (com.google.android.gms.ads.formats.UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.new_native, null);
                FrameEditActivity.populateNativeAd(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        } catch (Exception ignored) {

        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setCancelable(true);
        // The dialog must be created before its window background is set and before the button
        // listeners, which take the dialog instance, are attached.
        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
        okButton.setOnClickListener(new ExitClickListener(this, alertDialog));
        cancelButton.setOnClickListener(new AlertDialogDismissListener(alertDialog));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which is why it runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ads_main_fragmet);

        recyclerView = findViewById(R.id.rv);
        backImage = findViewById(R.id.imageViewBack);
        progressLayout = findViewById(R.id.lyt_progress);

        backImage.setOnClickListener(new BackClickListener(this));

        // The download runs concurrently with the ad request below, so the grid and the ad can
        // appear in either order.
        new AdsFetchTask().execute();
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_id));
        NativeAdListener listener = new NativeAdListener(this, this);
        builder.forUnifiedNativeAd(listener);
        AdLoader adLoader = builder.withAdListener(new HouseAdsAdListener(this)).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no ad was ever delivered, so there is nothing to release.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }


    /**
     * Inner (non-static) task, so it holds the activity and writes straight into adItems.
     */
    public class AdsFetchTask extends AsyncTask<Void, Void, Void> {
        public final HouseAdsActivity activity = HouseAdsActivity.this;
        @Override
        public Void doInBackground(Void... params) {
            // Stays null when the download throws, which skips parsing and leaves the grid empty.
            String jsonString = null;
            try {
                URL url = new URL(adsUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");

                // HttpURLConnection throws here for error status codes, and that is caught by the
                // outer catch below.
                InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder builder = new StringBuilder();
                String inputString;
                try {
                    while ((inputString = reader.readLine()) != null) {
                        // Each line gets a trailing newline back; JSON parsing ignores that
                        // whitespace.
                        builder.append(inputString).append('\n');
                    }

                } catch (IOException e) {
                    // A read error keeps whatever text was read so far, and parsing that partial
                    // text usually fails and is caught at the bottom.
                    e.printStackTrace();
                } finally {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                jsonString = builder.toString();
            } catch (Exception e) {
                // a failed download leaves the list empty
            }

            if (jsonString != null) {
                try {
                    JSONObject response = new JSONObject(jsonString);
                    // optJSONArray returns null when "data" is missing, and the length() call then
                    // throws; the outer catch ends parsing with an empty list.
                    JSONArray dataArray = response.optJSONArray("data");
                    // An exception partway through stops the loop, but items added before it stay
                    // in adItems.
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject jsonObject = dataArray.getJSONObject(i);
                        String packageName = jsonObject.optString("package_name");
                        // only advertise apps that are not installed yet
                        boolean installed = true;
                        try {
                            // getPackageInfo throws NameNotFoundException for a package that is
                            // not installed, and only that case flips installed to false.
                            HouseAdsActivity.this.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                        } catch (PackageManager.NameNotFoundException e) {
                            installed = false;
                        }
                        if (!installed) {
                            String image;
                            image = jsonObject.optString("single_image");
                            // Rejects a missing key (optString gives "") and a JSON null, which
                            // optString turns into the text "null".
                            if (image != null && !image.isEmpty() && !image.equals("null")) {
                                AdItem adsItem = new AdItem();
                                adsItem.image = image;
                                adsItem.id = jsonObject.optString("id");
                                // Unlike the opt calls, getString throws when "url" is missing,
                                // which aborts the whole loop rather than just this entry.
                                adsItem.url = jsonObject.getString("url");
                                jsonObject.optString("package_name");
                                adItems.add(adsItem);
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Three columns; the adapter gets the application context, not the activity.
            GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
            recyclerView.setLayoutManager(layoutManager);
            AdsAdapter adapter = new AdsAdapter(getApplicationContext(), adItems);
            recyclerView.setAdapter(adapter);
            // onPostExecute runs on the UI thread, so this Handler posts to the main looper and
            // ShowListRunnable runs about 200 ms after the grid is bound.
            new Handler().postDelayed(new ShowListRunnable(this), 200);
        }
    }
}
