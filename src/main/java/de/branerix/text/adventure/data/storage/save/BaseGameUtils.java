/*
 * Shows Google Play Services sign-in and setup problems to the user as dialogs.
 * resolveConnectionFailure either starts the resolution flow for a failed GoogleApiClient
 * connection, retries the connection, or shows an error dialog and reports through the callback;
 * its boolean tells the caller whether a resolution activity is now running. verifySampleSetup
 * checks the package name and placeholder resource strings, and showActivityResultError maps an
 * activity result code to a dialog. showAlert and makeSimpleDialog build the plain alerts with a
 * single OK button that the other methods use.
 */
package de.branerix.text.adventure.data.storage.save;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;

import de.branerix.text.adventure.R;

import net.kibotu.android.deviceinfo.library.misc.Callback;

/**
 * Game utils.
 */
public class BaseGameUtils {
  public static void showAlert(Activity activity, String message) {
    (new AlertDialog.Builder(activity))
        .setMessage(message)
        .setNeutralButton(android.R.string.ok, null)
        .create()
        .show();
  }

  /**
   * Returns true only when startResolutionForResult was launched; its outcome then arrives in the
   * activity's onActivityResult with requestCode. The callback runs only on the branch without a
   * resolution, not when a reconnect is tried.
   */
  public static boolean resolveConnectionFailure(
      Activity activity,
      GoogleApiClient googleApiClient,
      ConnectionResult result,
      int requestCode,
      String fallbackErrorMessage,
      Callback<Object> callback) {
    if (result.hasResolution()) {
      try {
        result.startResolutionForResult(activity, requestCode);
        return true;
      } catch (IntentSender.SendIntentException e) {
        // When the resolution intent cannot be sent, a plain reconnect is tried instead, and its
        // outcome comes back through the client's own connection listeners.
        googleApiClient.connect();
        return false;
      }
    } else {
      int errorCode = result.getErrorCode();
      // getErrorDialog can return null when it has no dialog for the code; the fallback text is
      // then shown in a simple alert.
      Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(activity, errorCode, requestCode);
      if (errorDialog != null) {
        errorDialog.show();
      } else {
        showAlert(activity, fallbackErrorMessage);
      }

      callback.onComplete(null);
      return false;
    }
  }

  /**
   * Returns true when no problem is found; otherwise all collected messages are shown in one alert
   * and false is returned. With no resIds, only the package name is checked.
   */
  public static boolean verifySampleSetup(Activity activity, int... resIds) {
    boolean failedSetup = false;
    StringBuilder sb = new StringBuilder();
    sb.append("The following set up problems were found:\n\n");
    if (activity.getPackageName().startsWith("com.google.example.games")) {
      sb.append(
          "- Package name cannot be com.google.*. You need to change the sample\'s package name to your own package.");
      sb.append("\n");
      failedSetup = true;
    }

    int index = 0;

    for (int count = resIds.length; index < count; ++index) {
      int resId = resIds[index];
      if (activity.getString(resId).toLowerCase().contains("replaceme")) {
        sb.append("- You must replace all placeholder IDs in the ids.xml file by your project\'s IDs.");
        sb.append("\n");
        failedSetup = true;
        // One placeholder is enough to report the problem, so the scan stops at the first match
        // and the message is added once.
        break;
      }
    }

    if (failedSetup) {
      sb.append("\n\nThese problems may prevent the app from working properly.");
      showAlert(activity, sb.toString());
      return false;
    } else {
      return true;
    }
  }

  public static void showActivityResultError(Activity activity, int requestCode, int
      actResp, int errorDescription) {
    Dialog errorDialog;
    int errorCode;
    // Without an activity no dialog can be built, so the failure is only logged.
    if (activity == null) {
      Log.e("BaseGameUtils", "*** No Activity. Can't show failure dialog!");
    } else {
      // Codes without a case of their own share the branch of 10001, which asks Play Services for
      // its availability status, shows its standard dialog for it and falls back to the
      // errorDescription string.
      switch (actResp) {
        case 10001:
        default:
          errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
          errorDialog = GooglePlayServicesUtil.getErrorDialog(errorCode, activity, requestCode, null);
          if (errorDialog == null) {
            Log.e("BaseGameUtils", "No standard error dialog available. Making fallback dialog.");
            errorDialog = makeSimpleDialog(activity, activity.getString(errorDescription));
          }
          break;
        case 10002:
          errorDialog = makeSimpleDialog(activity, activity.getString(R.string.sign_in_failed));
          break;
        case 10003:
          errorDialog = makeSimpleDialog(activity, activity.getString(R.string.license_failed));
          break;
        case 10004:
          errorDialog = makeSimpleDialog(activity, activity.getString(R.string.app_misconfigured));
      }

      errorDialog.show();
    }
  }

  public static Dialog makeSimpleDialog(Activity activity, String text) {
    return (new AlertDialog.Builder(activity)).setMessage(text).setNeutralButton(android.R.string.ok, null).create();
  }

  public static Dialog makeSimpleDialog(Activity activity, String title, String text) {
    return (new AlertDialog.Builder(activity)).setTitle(title).setMessage(text).setNeutralButton(android
        .R.string.ok, null).create();
  }
}
