// Stand-in for the download manager that no registry serves: one download request.
package com.b.a;

import android.net.Uri;

/**
 * A download of a source URL into a destination file.
 */
public class c {

    public enum a {
        HIGH
    }

    final Uri source;
    Uri destination;
    com.b.a.a retryPolicy = new com.b.a.a();
    a priority;
    e listener;
    int id;
    volatile boolean cancelled;

    public c(Uri source) {
        this.source = source;
    }

    public c a(com.b.a.a retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public c a(Uri destination) {
        this.destination = destination;
        return this;
    }

    public c a(a priority) {
        this.priority = priority;
        return this;
    }

    public c a(e listener) {
        this.listener = listener;
        return this;
    }
}
