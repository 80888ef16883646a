// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult (not served;
// sign-in, saved games and analytics are Google server services): the outcome of a failed
// GoogleApiClient connection, with the resolution (if any) that could fix it.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class ConnectionResult {
  public static final int SUCCESS = 0;
  public static final int SIGN_IN_REQUIRED = 4;

  private final int errorCode;
  private final PendingIntent resolution;

  public ConnectionResult(int errorCode) {
    this(errorCode, null);
  }

  public ConnectionResult(int errorCode, PendingIntent resolution) {
    this.errorCode = errorCode;
    this.resolution = resolution;
  }

  public int getErrorCode() {
    return this.errorCode;
  }

  public boolean hasResolution() {
    return this.resolution != null;
  }

  /** Starts the resolution; its outcome comes back to the activity's onActivityResult. */
  public void startResolutionForResult(Activity activity, int requestCode)
      throws IntentSender.SendIntentException {
    activity.startIntentSenderForResult(
        this.resolution.getIntentSender(), requestCode, null, 0, 0, 0);
  }

  @Override
  public String toString() {
    return "ConnectionResult{errorCode=" + this.errorCode + ", resolution=" + this.resolution + "}";
  }
}
