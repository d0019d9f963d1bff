/*
 * Settings screen that shows the app version and the combined size of the internal and external
 * cache directories, and wires five rows to actions: close the panel, open feedback, clear the
 * cache, share a store link and open the privacy page. The cache size is recomputed by walking
 * both directory trees each time updateCacheSize runs, once when the view is built and again after
 * each clear. The clear action deletes only the internal cache directory, so any external cache
 * bytes still count in the refreshed total.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.FeedbackActivity;
import create.photocollage.gamiphotoeditor.activities.MainActivity;

import java.io.File;
import java.text.DecimalFormat;

public class SettingsFragment extends Fragment {

    public TextView versionText;
    public RelativeLayout clearCacheLayout,feedbackLayout,closeLayout,shareLayout,privacyLayout;
    /**
     * Static, so the most recent instance to build its view sets it for all instances.
     */
    public static SharedPreferences localePrefs;
    public SharedPreferences remoteChangesPrefs;
    public SharedPreferences valuePrefs;
    public TextView cacheSizeText;

    /**
     * Sums both cache trees and writes a human-readable size into cacheSizeText; it needs an
     * attached activity and an inflated view.
     */
    public final void updateCacheSize()
    {
        long cacheSize = 0;

        cacheSize+= directorySize(getActivity().getCacheDir());
        cacheSize+= directorySize(getActivity().getExternalCacheDir());

        String cacheSizeText;
        // A total of zero skips the logarithm, which is undefined at 0.
        if (cacheSize <= 0) {
            cacheSizeText = "0 Bytes";
        } else {
            String[] units = {"Bytes", "kB", "MB", "GB", "TB"};
            // Chooses the power-of-1024 unit by logarithm: 1,536,000 bytes gives 6.186 / 3.010 =
            // 2.05, truncated to 2, so it prints 1,536,000 / 1024² = 1.46, shown as "1.5 MB"; 500
            // bytes gives index 0 and "500 Bytes".
            int digitGroups = (int) (Math.log10(cacheSize) / Math.log10(1024));
            cacheSizeText = new DecimalFormat("#,##0.#").format(cacheSize / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        }

        this.cacheSizeText.setText(cacheSizeText);
    }


    /**
     * Depth-first delete that returns true only if every entry and the path itself were removed.
     * It stops at the first failure and leaves the rest in place, and a path that is neither a
     * file nor a directory, such as a missing one, yields false.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
            // The directory goes last because File.delete fails on a non-empty directory.
            return fileOrDirectory.delete();
        } else if (fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        }

        return false;
    }


    public long directorySize(File directory) {
        // The external cache directory is null while external storage is unavailable
        if (directory == null) {
            return 0L;
        }
        // listFiles returns null for a non-directory or on an I/O error, and that case counts as
        // 0.
        File[] files = directory.listFiles();
        long sum = 0L;
        if (files == null) {
            return sum;
        }
        for (File file : files) {
            // Only regular files add their length and subdirectories recurse, while null or other
            // entries add nothing.
            if (file == null || !file.isDirectory()) {
                if (file != null && file.isFile()) {
                    sum += file.length();
                }
            } else {
                sum += directorySize(file);
            }
        }
        return sum;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view =inflater.inflate( R.layout.setting_fragment, container, false ) ;
        clearCacheLayout = view.findViewById(R.id.clearcache);
        cacheSizeText=view.findViewById(R.id.chache_int);
        feedbackLayout = view.findViewById(R.id.feedback);
        closeLayout = view.findViewById(R.id.close_setting);
        shareLayout = view.findViewById(R.id.shareapp);
        privacyLayout = view.findViewById(R.id.privacypolicy);
        versionText = view.findViewById(R.id.version);



        // Opens three private preference stores by name and keeps them in fields.
        remoteChangesPrefs = getActivity().getSharedPreferences("RemoteChanges", Context.MODE_PRIVATE);
        remoteChangesPrefs.getInt("INTERVAL", 0);
        remoteChangesPrefs.edit();
        localePrefs = getActivity().getSharedPreferences("Locale Preference", Context.MODE_PRIVATE);
        localePrefs.edit();
        valuePrefs = getActivity().getSharedPreferences("value", Context.MODE_PRIVATE);
        valuePrefs.edit();
        String version = null;
        // If the package lookup fails, the version label keeps its layout text and the error is
        // only logged.
        try {
            PackageManager manager = getActivity().getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    getActivity().getPackageName(), 0);
            version = info.versionName;
            versionText.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        updateCacheSize();

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the settings container held statically in MainActivity, which must already
                // be set when the row is tapped.
                if(MainActivity.settingsFrame.getVisibility() == View.VISIBLE)
                {
                    MainActivity.settingsFrame.setVisibility(View.GONE);
                }
            }
        });
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), FeedbackActivity.class);
                startActivity(intent);
            }
        });

        // Deletes the internal cache tree, then always re-measures, even if deletion threw. The
        // toast appears whenever the directory existed, whatever deleteRecursive returned.
        clearCacheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getActivity();
                try {
                    File cache = context.getCacheDir();
                    if (cache != null && cache.isDirectory()) {
                        deleteRecursive(cache);
                        Toast.makeText(context,"Cache Cleared", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }

                updateCacheSize();
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a plain-text message with a store link built from this app's package
                // name; any exception is ignored.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getResources().getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + "\n\n");
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception ignored) {
                }
            }
        });
        // The privacy row opens a fixed web page through WebsiteClickListener.
        privacyLayout.setOnClickListener(new WebsiteClickListener(this));
        return view;
    }



}
