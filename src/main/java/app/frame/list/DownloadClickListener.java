/*
 * Starts the download of one frame file when a row's download control is tapped. The adapter's
 * shared downloading flag lets only one download run at a time. It swaps the row's icon for a
 * progress bar and percentage, fetches the item's fileUrl with PRDownloader into the folder from
 * FrameAdapter.getFrameDirectory, and updates both as bytes arrive. On completion or error it
 * clears the flag and has the adapter rebind the row, whose bind picks the controls from the saved
 * file's presence.
 */
package app.frame.list;

import android.view.View;
import android.widget.Toast;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

public class DownloadClickListener implements View.OnClickListener {
    public final FrameAdapter adapter;
    public final int position;
    public final FrameAdapter.FrameViewHolder holder;
    public final String folderName;
    public final String fileName;
    /**
     * Position and holder come from the bind that made this listener; the download callbacks use
     * them later.
     */
    public DownloadClickListener(FrameAdapter frameAdapter, int position, FrameAdapter.FrameViewHolder holder, String folderName, String fileName) {
        this.adapter = frameAdapter;
        this.position = position;
        this.holder = holder;
        this.folderName = folderName;
        this.fileName = fileName;
    }

    @Override
    public void onClick(View view) {
        adapter.downloadUrl = adapter.items.get(position).fileUrl;
        // The flag is shared by all rows, so a tap on any row is refused while one download runs.
        if (adapter.downloading)
            Toast.makeText(adapter.activity, "Please wait until another download is complete.", Toast.LENGTH_SHORT).show();
        else {
            adapter.downloading = true;
            holder.progressBar.setMax(100);
            holder.progressBar.setProgress(0);
            holder.downloadIcon.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.percentageText.setVisibility(View.VISIBLE);
            // This call also creates the item's folder when missing, so the downloader has a place
            // to write.
            String dirPath = FrameAdapter.getFrameDirectory("Frame", folderName);
            PRDownloader.download(adapter.downloadUrl, dirPath, fileName).build()
                    .setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(Progress progress) {
                            // Multiplying before dividing keeps whole percents: 512 of 2048 bytes
                            // gives 51200 / 2048 = 25.
                            int percent = (int) (progress.currentBytes * 100 / progress.totalBytes);
                            holder.progressBar.setProgress(percent);
                            holder.percentageText.setText(percent + "%");
                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            // Frees the flag; the rebind hides the download control of a saved file
                            adapter.downloading = false;
                            adapter.notifyItemChanged(position);
                        }

                        @Override
                        public void onError(Error error) {
                            // Same cleanup as on success; when no file was saved, the rebind shows
                            // the download control again.
                            adapter.downloading = false;
                            adapter.notifyItemChanged(position);
                        }
                    });
        }
    }
}
