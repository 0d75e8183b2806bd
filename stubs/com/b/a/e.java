// Stand-in for the download manager that no registry serves: the listener of one download.
package com.b.a;

/**
 * Called on the main thread.
 */
public interface e {

    /** The download is complete. */
    void a(int id);

    /** The download failed; nothing is left at the destination. */
    void a(int id, int errorCode, String errorMessage);

    /** Progress, in bytes and percent. */
    void a(int id, long totalBytes, long downloadedBytes, int progress);
}
