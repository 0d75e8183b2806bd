// Stand-in for the download manager that no registry serves: downloads over HTTP on a background
// thread, and reports progress and the end on the main thread.
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager {

    private static final AtomicInteger nextId = new AtomicInteger(1);
    private final List<DownloadRequest> running = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Queues the request and returns its id.
     */
    public int add(final DownloadRequest request) {
        request.id = nextId.getAndIncrement();
        running.add(request);
        // This stub starts a new thread for every request and never reads its priority. The
        // library instead hands requests to a fixed pool of dispatcher threads, which take
        // higher-priority requests first.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(request);
            }
        }).start();
        return request.id;
    }

    /**
     * Cancels every running download; each one's partial file is deleted.
     */
    public void cancelAll() {
        for (DownloadRequest request : running) {
            request.cancelled = true;
        }
        running.clear();
    }

    private void download(final DownloadRequest request) {
        File file = new File(request.destination.getPath());
        int code = 0;
        String message = null;
        for (int attempt = 0; attempt <= request.retryPolicy.retries && !request.cancelled; attempt++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.source.toString()).openConnection();
                connection.setConnectTimeout(request.retryPolicy.timeoutMs);
                connection.setReadTimeout(request.retryPolicy.timeoutMs);
                code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    message = "HTTP " + code;
                    connection.disconnect();
                    break;
                }
                final long total = connection.getContentLengthLong();
                long done = 0;
                int lastPercent = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (request.cancelled) {
                            break;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            final long downloaded = done;
                            post(request, new Runnable() {
                                @Override
                                public void run() {
                                    request.listener.onProgress(request.id, total, downloaded, percent);
                                }
                            });
                        }
                    }
                }
                if (request.cancelled) {
                    break;
                }
                running.remove(request);
                post(request, new Runnable() {
                    @Override
                    public void run() {
                        request.listener.onDownloadComplete(request.id);
                    }
                });
                return;
            } catch (IOException ex) {
                code = 0;
                message = String.valueOf(ex.getMessage());
            }
        }
        file.delete();
        running.remove(request);
        if (!request.cancelled) {
            final int errorCode = code;
            final String errorMessage = message;
            post(request, new Runnable() {
                @Override
                public void run() {
                    request.listener.onDownloadFailed(request.id, errorCode, errorMessage);
                }
            });
        }
    }

    private void post(final DownloadRequest request, final Runnable report) {
        if (request.listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!request.cancelled) {
                    report.run();
                }
            }
        });
    }
}
