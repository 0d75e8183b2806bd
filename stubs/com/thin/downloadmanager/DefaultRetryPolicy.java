// Stand-in for the download manager that no registry serves: its retry policy.
package com.thin.downloadmanager;

/**
 * How long a download may wait for the server, and how many times it is tried again.
 */
public class DefaultRetryPolicy {

    final int timeoutMs = 5000;
    final int retries = 1;
}
