/*
 * Shows one sticker category's page. If a folder named after the category already exists under the
 * app's Sticker Module directory, its files fill a five-column grid; otherwise the category's big
 * thumbnail and a download button appear. The button runs DownloadTask, which saves the category's
 * zip there with percent progress, extracts it through unzipFrames and then fills the grid. Every
 * category lookup goes through StickerDatabase.getStickersByCategory and uses the first row, and
 * PuzzleLayoutFactory.tempPath picks which activity's static instance receives frame picks.
 */
package app.sticker.loader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;

import app.core.PuzzleLayoutFactory;
import app.settings.SettingsFragment;
import app.sticker.db.StickerDatabase;
import app.sticker.frames.FrameAdapter;
import app.sticker.frames.FrameSelectListener;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.activities.EditImageActivity;
import create.photocollage.gamiphotoeditor.activities.FrameEditActivity;
import create.photocollage.gamiphotoeditor.activities.PuzzleViewActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import common.image.helper.ui.utils.ImageUtils;

public class StickerDownloadFragment extends Fragment {

    /**
     * These two paths are filled in doInBackground and read in onPostExecute; they stay null until
     * a download runs.
     */
    public String framesFolderPath;
    public String zipPath;

    public android.widget.Button adButton;
    public android.widget.ImageView bigThumb;
    public android.widget.TextView emptyText;
    public android.widget.TextView percentText;
    public android.widget.ProgressBar progressBar;
    public android.widget.RelativeLayout downloadLayout;
    public androidx.recyclerview.widget.RecyclerView frameGrid;
    public String categoryName;
    public StickerDatabase dbHelper;
    public static final int DEFAULT_POSITION;

    static {
        DEFAULT_POSITION = 0;
    }

    /**
     * Reused by loadFrames, which clears it first, and handed to FrameAdapter as the same list.
     */
    public ArrayList<String> frameFiles = new ArrayList<>();
    public FrameSelectListener frameSelectListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sticker_fragment, container, false);
        // Placed by CategoryPagerAdapter.getItem; the page relies on that argument being present.
        categoryName = getArguments().getString("categoryName");
        dbHelper = new StickerDatabase(getActivity());
        frameGrid = rootView.findViewById(R.id.Frame_Grid);
        emptyText = rootView.findViewById(R.id.rvvis);
        adButton = rootView.findViewById(R.id.btnad);
        bigThumb = rootView.findViewById(R.id.bigthumb);
        progressBar = (android.widget.ProgressBar) rootView.findViewById(R.id.progressBar);
        percentText = (android.widget.TextView) rootView.findViewById(R.id.tvPercentage);
        downloadLayout = (android.widget.RelativeLayout) rootView.findViewById(R.id.rlDownload);
        // The bar counts percent, matching the 0 to 100 values DownloadTask publishes.
        progressBar.setMax(100);
        progressBar.setProgress(0);
        // Each tempPath value selects one activity's static instance as the listener; any other
        // value leaves it null for FrameAdapter.
        if (PuzzleLayoutFactory.tempPath.equals("Fram_edit")) {
            frameSelectListener = FrameEditActivity.currentInstance;
        } else if (PuzzleLayoutFactory.tempPath.equals("EditImage")) {
            frameSelectListener = EditImageActivity.instance;
        } else if (PuzzleLayoutFactory.tempPath.equals("Puzzle")) {
            frameSelectListener = PuzzleViewActivity.instance;
        }
        // An existing folder is the only sign of an earlier download and extraction. The first
        // row's CAT_NAME equals categoryName because the query filters on it, and at least one
        // stored row is needed for get(0).
        if (new File(getActivity().getFilesDir().getAbsolutePath(), "Sticker Module/" + dbHelper.getStickersByCategory(categoryName).get(0).categoryName).exists()) {
            loadFrames(dbHelper.getStickersByCategory(categoryName).get(0).categoryName);
            adButton.setVisibility(View.GONE);
            bigThumb.setVisibility(View.GONE);
        } else {
            bigThumb.setVisibility(View.VISIBLE);
            // The big thumbnail is loaded from its stored address as a preview until the category
            // is downloaded.
            Glide.with(this).load(dbHelper.getStickersByCategory(categoryName).get(0).bigThumb).into(bigThumb);
        }
        adButton.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v) {
                try {
                    if (ImageUtils.isNetworkAvailable(getActivity())) {
                        // No parameters are passed; the task reads categoryName and dbHelper from
                        // the fragment. onPreExecute hides this button, so one click starts one
                        // task.
                        new DownloadTask().execute(new String[0]);
                    } else {
                        Toast.makeText(getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        return rootView;
    }

    /**
     * AsyncTask runs doInBackground on a worker thread and the other callbacks on the main thread,
     * so only those touch views.
     */
    public class DownloadTask extends android.os.AsyncTask<String, Integer, String> {
        public void onProgressUpdate(Integer[] progress) {
            progressBar.setProgress(progress[0]);
            percentText.setText(progress[0].toString() + "%");
        }

        public void onPreExecute() {
            super.onPreExecute();
            adButton.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.VISIBLE);
            bigThumb.setVisibility(View.GONE);
        }

        /**
         * Returns null on success and the exception's text after any exception.
         */
        public java.lang.String doInBackground(String[] params) {
            try {
                // The zip address is the ZIP column of the category's first row.
                URL url = new URL(dbHelper.getStickersByCategory(categoryName).get(0).zipUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) new URL(url.toString()).openConnection();
                // The size comes from the response's Content-Length header and is the denominator
                // of the percentage.
                int contentLength = urlConnection.getContentLength();
                String path = getActivity().getFilesDir().getAbsolutePath() + "/Sticker Module/";
                File mybookFile = new File(path);
                if (!mybookFile.exists()) {
                    mybookFile.mkdirs();
                }
                // The zip is saved as the category name plus .zip, next to the folder of the same
                // name that framesFolderPath points at; zipPath names this same file for
                // onPostExecute.
                File myFile = new File(mybookFile, dbHelper.getStickersByCategory(categoryName).get(0).categoryName + ".zip");
                zipPath = getActivity().getFilesDir().getAbsolutePath() + "/Sticker Module/" + dbHelper.getStickersByCategory(categoryName).get(0).categoryName + ".zip";
                framesFolderPath = getActivity().getFilesDir().getAbsolutePath() + "/Sticker Module/" + dbHelper.getStickersByCategory(categoryName).get(0).categoryName + "/";
                FileOutputStream stream = new FileOutputStream(myFile);
                InputStream input = urlConnection.getInputStream();
                long total = 0;
                byte[] buffer = new byte[1024];
                while (true) {
                    // read returns -1 at end of stream and otherwise the number of bytes placed in
                    // buffer, up to 1024.
                    int count = input.read(buffer);
                    if (count == -1) {
                        break;
                    }
                    total += count;
                    // total is a long, so 100 * total does not overflow; with 2048 bytes expected
                    // and 1024 read, 100 * 1024 / 2048 = 50 is published.
                    publishProgress(new Integer[]{Integer.valueOf((int) ((100 * total) / contentLength))});
                    stream.write(buffer, 0, count);
                }
                stream.flush();
                stream.close();
                input.close();
                return null;
            } catch (Exception e) {
                return e.toString();
            }

        }

        public void onPostExecute(String result) {
            try {
                // Extracts only after a finished download and when the folder is missing, so an
                // earlier extraction is never overwritten. A failed one's partial folder is removed.
                if (result == null && !new File(framesFolderPath).exists() && !unzipFrames(zipPath, framesFolderPath)) {
                    SettingsFragment.deleteRecursive(new File(framesFolderPath));
                    result = "unzip failed";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            downloadLayout.setVisibility(View.GONE);
            if (result != null) {
                // A failed download or extraction shows the download button and preview again.
                adButton.setVisibility(View.VISIBLE);
                bigThumb.setVisibility(View.VISIBLE);
                return;
            }
            try {
                // On success the grid is filled from the freshly extracted folder.
                loadFrames(dbHelper.getStickersByCategory(categoryName).get(0).categoryName);
            } catch (NullPointerException e) {
                e.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Extracts every entry of the zip at zipFileFullPath into destDirectory, creating folders as
     * needed. Returns TRUE once all entries are written and FALSE on any IOException, including an
     * entry that resolves outside destDirectory; files written before the failure stay on disk.
     */
    public static Boolean unzipFrames(String zipFileFullPath, String destDirectory) {
        ZipInputStream zipFileInputStream = null;
        try {
            zipFileInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFileFullPath)));
            // Canonical paths resolve dot segments and links, so the containment test below
            // compares real locations.
            String canonicalDest = new File(destDirectory).getCanonicalPath();
            byte[] buffer = new byte[8192];
            while (true) {
                ZipEntry zipEntry = zipFileInputStream.getNextEntry();
                if (zipEntry == null) {
                    try {
                        zipFileInputStream.close();
                    } catch (IOException e) {
                    }
                    break;
                } else {
                    // entry paths drop their first folder
                    File destinationPath = new File(destDirectory, zipEntry.getName().substring(zipEntry.getName().indexOf("/") + 1));
                    String canonicalEntry = destinationPath.getCanonicalPath();
                    // An entry such as pack/../../x.png resolves two levels above destDirectory,
                    // fails both tests and ends the extraction; pack/ maps to destDirectory
                    // itself, which the equals test allows.
                    if (!canonicalEntry.equals(canonicalDest) && !canonicalEntry.startsWith(canonicalDest + File.separator)) {
                        throw new IOException("Entry is outside the target folder: " + zipEntry.getName());
                    }
                    // A folder entry is created itself; a file entry needs its parent folder.
                    File parentDirectory = zipEntry.isDirectory() ? destinationPath : destinationPath.getParentFile();
                    // isDirectory is checked first so mkdirs runs only for missing folders; mkdirs
                    // returning false here means the folder could not be made.
                    if ((parentDirectory.isDirectory()) || (parentDirectory.mkdirs())) {
                        if (zipEntry.isDirectory()) {
                            continue;
                        }
                        FileOutputStream fOut = new FileOutputStream(destinationPath);
                        try {
                            while (true) {
                                // getNextEntry leaves the stream at this entry's data, and read
                                // returns -1 at the entry's end rather than at the end of the zip.
                                int count = zipFileInputStream.read(buffer);
                                if (count == -1) {
                                    break;
                                }
                                fOut.write(buffer, 0, count);
                            }
                        } finally {
                            // Closed in finally so a failed write does not leave the file open.
                            fOut.close();
                        }
                    } else {
                        throw new FileNotFoundException("Invalid path: " + parentDirectory.getAbsolutePath());
                    }
                }
            }
            return Boolean.TRUE;
        } catch (IOException e1) {
            return Boolean.valueOf(false);
        } finally {
            if (zipFileInputStream != null) {
                try {
                    zipFileInputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Lists every entry of the category's folder, files or subfolders, in the unspecified order
     * listFiles gives, and shows them in a five-column grid. An empty folder shows the empty
     * message over an empty grid; a missing folder only clears the list.
     */
    public void loadFrames(String folderName) {
        if (frameFiles != null) {
            frameFiles.clear();
        }
        File frameFolder = new File(getActivity().getFilesDir().getAbsolutePath(), "Sticker Module/" + folderName);
        if (frameFolder.isDirectory()) {
            File[] listFile = frameFolder.listFiles();
            for (int i = 0; i < listFile.length; i++) {
                frameFiles.add(listFile[i].getAbsolutePath());

            }
            if (frameFiles.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
            }
            FrameAdapter frameAdapter = new FrameAdapter(getActivity(), frameSelectListener, frameFiles);
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
            frameGrid.setAdapter(frameAdapter);
            frameGrid.setLayoutManager(layoutManager);
        }
    }
}
