/*
 * Process-wide setup: keeps a static reference to itself, hands the app context to the Firebase
 * client, and starts the analytics trackers with the app tracker created up front.
 */
package basi.photoeditor.soft.Myapplication;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import basi.photoeditor.soft.AnalyticsTrackers;

import com.firebase.client.Firebase;

public class EditorMyApplication extends Application {


    private static EditorMyApplication instance;
    public static final String LOG_TAG="EditorMyApplication";

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        Firebase.setAndroidContext(getApplicationContext());

        // Initialize Analytics Trackers
        AnalyticsTrackers.initialize(this);
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTrackers.Target.APP);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so classes in secondary dex files can load.
        MultiDex.install(this);
    }

}
