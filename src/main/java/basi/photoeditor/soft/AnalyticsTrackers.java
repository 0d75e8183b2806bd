/*
 * Keeps one process-wide holder of Google Analytics trackers. initialize must run exactly once,
 * with any context, before getInstance, and a second call throws. Trackers are created lazily per
 * Target on first request and cached in a map, so later calls for the same target return the same
 * Tracker.
 */
package basi.photoeditor.soft;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Used to access Google Analytics.
 */
public final class AnalyticsTrackers {

    public enum Target {
        APP
    }

    private static AnalyticsTrackers instance;
    /**
     * Holds the application context, so the static singleton never keeps an Activity alive.
     */
    private final Context context;

    public static synchronized void initialize(final Context context) {
        if (AnalyticsTrackers.instance != null) {
            throw new IllegalStateException(
                    "Extra call to initialize analytics trackers");
        }

        AnalyticsTrackers.instance = new AnalyticsTrackers(context);
    }

    /**
     * Throws until initialize has run.
     */
    public static synchronized AnalyticsTrackers getInstance() {
        if (AnalyticsTrackers.instance == null) {
            throw new IllegalStateException(
                    "Call initialize() before getInstance()");
        }

        return AnalyticsTrackers.instance;

    }

    /**
     * Cache keyed by target; access is guarded by the synchronized getTracker.
     */
    private final Map<Target, Tracker> trackers = new HashMap<Target, Tracker>();

    private AnalyticsTrackers(final Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized Tracker getTracker(final Target target) {
        if (!this.trackers.containsKey(target)) {
            switch (target) {
                case APP:
                    final Tracker appTracker = GoogleAnalytics.getInstance(
                            this.context).newTracker(R.xml.app_tracker);
                    this.trackers.put(target, appTracker);
                    break;
                // This case cannot be reached while APP is the only constant, so any new Target
                // needs its own case here.
                default:
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }
        }
        return this.trackers.get(target);
    }
}
