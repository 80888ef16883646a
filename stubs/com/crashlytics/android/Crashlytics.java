// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics (not served; crash reports go to a
// Google server service): logException writes the exception to the log instead.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
  private static final String TAG = "Crashlytics";

  public static void logException(Throwable throwable) {
    Log.e(TAG, "logException", throwable);
  }
}
