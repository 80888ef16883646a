/*
 * Wraps Google Analytics behind a single enum instance whose state lives in static fields shared
 * by all callers. init must run first: it stores the GoogleAnalytics object and applies the user's
 * tracking opt-out. The tracker is then created lazily on first use. Every hit first checks that
 * tracking is enabled and that a tracker exists, otherwise it does nothing.
 */
package de.branerix.text.adventure.misc;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.storage.LocalUser;

public enum Analytics {
    instance;

    private static GoogleAnalytics googleAnalytics;
    private static Tracker tracker;

    public void init(Context context) {
        googleAnalytics = GoogleAnalytics.getInstance(context);
        appOptOut(!LocalUser.isTrackingEnabled());
    }

    /**
     * Synchronized so concurrent first calls create only one tracker; returns null until init has
     * stored googleAnalytics.
     */
    private static synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            if (googleAnalytics != null) {
                tracker = googleAnalytics.newTracker(R.xml.global_tracker);
            }
        }
        return tracker;
    }

    public void appOptOut(boolean disable) {
        googleAnalytics.setAppOptOut(disable);
    }

    public static void trackScreen(String screenName) {
        if (isAnalyticsDisabled()) {
            return;
        }
        getDefaultTracker().setScreenName(screenName);
        getDefaultTracker().send(new HitBuilders.ScreenViewBuilder().build());
    }

    public static void sendEvent(String category, String action, String label, int count) {
        if (isAnalyticsDisabled()) {
            return;
        }
        getDefaultTracker().send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(count).build());
    }

    private static boolean isAnalyticsDisabled() {
        // Also covers calls made before init, because the tracker is then null.
        return !LocalUser.isTrackingEnabled() || getDefaultTracker() == null;
    }

}
