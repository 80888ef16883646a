// Stand-in for Google Play services' com.google.android.gms.common.GoogleApiAvailability (not
// served; sign-in, saved games and analytics are Google server services): the stand-in's Play
// services are part of the app itself, so they are always available and no Play services error
// screen exists to offer.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {
  private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

  public static GoogleApiAvailability getInstance() {
    return INSTANCE;
  }

  public int isGooglePlayServicesAvailable(Context context) {
    return ConnectionResult.SUCCESS;
  }

  /** Null: there is no Play services screen to fix errorCode, so callers show their own message. */
  public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
    return null;
  }
}
