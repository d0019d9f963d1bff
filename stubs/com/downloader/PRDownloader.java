// Stand-in for PRDownloader (com.mindorks.android:prdownloader): no registry serves it. Downloads a
// URL into a folder over HTTP on a background thread (see request/DownloadRequest).
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

public class PRDownloader {
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
