// Stand-in for Google Play services' com.google.android.gms.analytics.Tracker (not served; sign-in,
// saved games and analytics are Google server services): instead of sending a hit to Google
// Analytics it logs it, with the current screen name, unless the app has opted out.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
  private static final String TAG = "Tracker";

  private final GoogleAnalytics analytics;
  private volatile String screenName;

  Tracker(GoogleAnalytics analytics) {
    this.analytics = analytics;
  }

  /** Kept for every later hit. */
  public void setScreenName(String screenName) {
    this.screenName = screenName;
  }

  public void send(Map<String, String> params) {
    if (this.analytics.isAppOptOut()) {
      return;
    }
    Log.i(TAG, "hit screen=" + this.screenName + " " + params);
  }
}
