// Stand-in for Google Play services' com.google.android.gms.common.api.ResultCallback (not served;
// sign-in, saved games and analytics are Google server services): receives a PendingResult's result.
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
  void onResult(R result);
}
