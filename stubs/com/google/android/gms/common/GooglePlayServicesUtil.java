// Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesUtil (not
// served; sign-in, saved games and analytics are Google server services): the older static form
// of GoogleApiAvailability, handing on to it.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class GooglePlayServicesUtil {
  public static int isGooglePlayServicesAvailable(Context context) {
    return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
  }

  public static Dialog getErrorDialog(
      int errorCode, Activity activity, int requestCode,
      DialogInterface.OnCancelListener cancelListener) {
    return GoogleApiAvailability.getInstance().getErrorDialog(activity, errorCode, requestCode);
  }
}
