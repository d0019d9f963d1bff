// Stand-in for PRDownloader's Error: a failed download (bad status, connection or file error).
package com.downloader;

/**
 * Carries no details here, unlike PRDownloader's Error, which tells server failures from
 * connection failures.
 */
public class Error {
}
