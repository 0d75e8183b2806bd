// Stand-in for the download manager that no registry serves: the listener of one download.
package com.thin.downloadmanager;

/**
 * Called on the main thread.
 */
public interface DownloadStatusListener {

    /** The download is complete. */
    void onDownloadComplete(int id);

    /** The download failed; nothing is left at the destination. */
    void onDownloadFailed(int id, int errorCode, String errorMessage);

    /** Progress, in bytes and percent. */
    void onProgress(int id, long totalBytes, long downloadedBytes, int progress);
}
