/*
 * Fills a RecyclerView with frame rows from a list of FrameItem. Each bind loads the thumbnail
 * with Glide and builds the local file path from the item's folder and the last segment of its
 * fileUrl. It shows the download control only when that file is absent. Each row gets a
 * DownloadClickListener, which shares downloading and downloadUrl with this adapter, and a
 * FrameSelectListener for the saved path. getFrameDirectory and isWithin reject any folder or file
 * name that would resolve outside the frame directory.
 */
package app.frame.list;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import create.photocollage.gamiphotoeditor.R;
import create.photocollage.gamiphotoeditor.extrathings.Collage;
import create.photocollage.gamiphotoeditor.frame_module.smarttab.TabActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
    /**
     * Written by DownloadClickListener on each tap with the tapped item's file address.
     */
    public String downloadUrl;
    /**
     * Replaced on every bind, so it only reflects the row bound last.
     */
    public FrameItem currentItem;
    public ArrayList<FrameItem> items;
    public TabActivity activity;
    public LayoutInflater inflater;
    /**
     * Set when a download starts and cleared on its completion or error; one flag for the whole
     * list.
     */
    public boolean downloading = false;

    public FrameAdapter(TabActivity activity, ArrayList<FrameItem> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameViewHolder viewHolder;
            // getItemViewType always returns 0, so only case 0 runs; both branches inflate the same layout.
            switch (viewType) {
                case 0:
                    viewHolder = new FrameViewHolder(inflater.inflate(R.layout.online_fram_list_item, parent, false));
                    break;
                default:
                    viewHolder = new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.online_fram_list_item, parent, false));
            }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        currentItem = items.get(position);
        // Corner radius of 20 px; FrameLoadListener hides the row's progress bar once the image is
        // ready.
        RequestBuilder<Drawable> request = Glide.with(activity).load(currentItem.thumbnailUrl)
                .transform(new RoundedCorners(20));
        FrameLoadListener loadListener = new FrameLoadListener(this, holder);
        request.listener(loadListener);

        request.placeholder(R.drawable.placeholder_01).into(holder.thumbnail);

        // file name is the part after the last '/' or '\'
        String fileUrl = currentItem.fileUrl;
        String fileName;
        if (fileUrl == null) {
            fileName = null;
        } else {
            int length = fileUrl.length();
            for (int i = 0; i < length; i++) {
                // Any NUL character rejects the whole address with an exception before a path is
                // built from it.
                if (fileUrl.charAt(i) == '\0') {
                    throw new IllegalArgumentException("Null byte present in file/path name. There are no known legitimate use cases for such data, but several injection attacks may use it");
                }
            }
            // The larger of both last indices handles either separator: "a/b/c.png" gives "c.png",
            // and with no separator -1 + 1 = 0 keeps the whole string.
            fileName = fileUrl.substring(Math.max(fileUrl.lastIndexOf('/'), fileUrl.lastIndexOf('\\')) + 1);
        }
        String folder = currentItem.folder;
        String frameDir = getFrameDirectory("Frame", folder);
        String filePath = frameDir + File.separator + fileName;
        File f = new File(filePath);
        // Canonical paths resolve "..", so a name of ".." points at the parent of frameDir and is
        // rejected here.
        if (!isWithin(new File(frameDir), f)) {
            throw new IllegalArgumentException("File name leaves the frame directory: " + fileName);
        }
        // A saved file means the frame is already downloaded; the rebind after a download reaches
        // this check again.
        if (f.exists())
            holder.downloadLayout.setVisibility(View.GONE);
        else {
            // Holders are recycled, so all three download views are reset in case this holder last
            // showed a running download.
            holder.downloadLayout.setVisibility(View.VISIBLE);
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.percentageText.setVisibility(View.GONE);
        }
        // New listeners are made per bind, fixing this position, holder and path for later taps.
        holder.downloadLayout.setOnClickListener(new DownloadClickListener(this, position, holder, folder, fileName));
        holder.itemView.setOnClickListener(new FrameSelectListener(this, filePath));
    }


    @Override
    public int getItemViewType(int position) {

        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return items != null ? items.size() : 0;
    }

    /**
     * Looks up the row's views once by id when the holder is created; every bind reuses them.
     */
    public class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public RelativeLayout downloadLayout;
        public ImageView downloadIcon;
        public ProgressBar progressBar;
        public TextView percentageText;
        public FrameViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imgThumbnail);
            downloadLayout = view.findViewById(R.id.rlDownload);
            downloadIcon = view.findViewById(R.id.imgDownload);
            progressBar = view.findViewById(R.id.progressBar);
            percentageText = view.findViewById(R.id.tvPercentage);
            int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
            int gap = (int) (10 * Resources.getSystem().getDisplayMetrics().density);
            int columnWidth = (screenWidth - gap) / 2;
            float scale = Resources.getSystem().getDisplayMetrics().density;
        }
    }
    /**
     * Returns filesDir/<root_directory>/<frame>/<folder> and throws if folder resolves outside
     * filesDir/<root_directory>/<frame>.
     */
    public static String getFrameDirectory(String frame, String folder) {
        StringBuilder path = new StringBuilder();
        // The base is files directory, then the root_directory string resource, then frame; the
        // base itself is not created here.
        path.append(Collage.context.getFilesDir().getAbsolutePath());
        path.append(File.separator);
        path.append(Collage.context.getResources().getString(R.string.root_directory));
        path.append(File.separator);
        path.append(frame);
        File base = new File(path.toString());
        path.append(File.separator);
        path.append(folder);
        File dir = new File(path.toString());
        if (!isWithin(base, dir)) {
            throw new IllegalArgumentException("Folder name leaves the frame directory: " + folder);
        }
        if (!dir.exists()) {
            // mkdir creates only this last level, and only when it is missing.
            dir.mkdir();
        }
        return path.toString();
    }

    /**
     * True when file resolves to base or to something beneath it. The separator suffix stops a
     * sibling such as "Frame2" from matching base "Frame". An IOException while resolving gives
     * false, which makes both callers throw.
     */
    private static boolean isWithin(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
