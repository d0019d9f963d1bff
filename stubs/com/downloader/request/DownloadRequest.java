// Stand-in for PRDownloader's DownloadRequest: a GET with HttpURLConnection on its own thread that
// writes dirPath/fileName, reporting progress, completion or the error on the main thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class DownloadRequest {
    public final String url;
    public final String dirPath;
    public final String fileName;
    public OnProgressListener onProgressListener;
    public OnDownloadListener onDownloadListener;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    // Returns the download id: the hash of the MD5 hex of url, folder and file name, as the library.
    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        // Each start gets a new thread here, so downloads are never queued, and the returned id
        // cannot pause or cancel anything as PRDownloader's pause and cancel do.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(
                    (url + File.separator + dirPath + File.separator + fileName).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString().hashCode();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void download() {
        File file = new File(dirPath, fileName);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            final long total = connection.getContentLengthLong();
            file.getParentFile().mkdirs();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    final long current = done;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onProgressListener != null) {
                                onProgressListener.onProgress(new Progress(current, total));
                            }
                        }
                    });
                }
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onDownloadListener != null) {
                        onDownloadListener.onDownloadComplete();
                    }
                }
            });
        } catch (Exception e) {
            file.delete();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onDownloadListener != null) {
                        onDownloadListener.onError(new Error());
                    }
                }
            });
        }
    }
}
