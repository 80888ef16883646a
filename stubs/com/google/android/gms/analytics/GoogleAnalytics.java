// Stand-in for Google Play services' com.google.android.gms.analytics.GoogleAnalytics (not served;
// sign-in, saved games and analytics are Google server services): one instance for the process; it
// makes trackers and holds the app-wide opt-out they honour.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
  private static GoogleAnalytics instance;

  private volatile boolean appOptOut;

  public static synchronized GoogleAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new GoogleAnalytics();
    }
    return instance;
  }

  /** While true, no tracker sends anything. */
  public void setAppOptOut(boolean optOut) {
    this.appOptOut = optOut;
  }

  boolean isAppOptOut() {
    return this.appOptOut;
  }

  /** configResId is the tracker's XML configuration (R.xml.global_tracker); nothing in it is read. */
  public Tracker newTracker(int configResId) {
    return new Tracker(this);
  }
}
