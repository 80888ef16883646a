// Stand-in for Google Play services' com.google.android.gms.common.api.PendingResult (not served;
// sign-in, saved games and analytics are Google server services): the stand-in's calls finish
// before they return, so a PendingResult already holds its result. await() returns it at once;
// setResultCallback delivers it on the main looper, as Play services does.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R extends Result> {
  private final R result;

  public PendingResult(R result) {
    this.result = result;
  }

  public R await() {
    return this.result;
  }

  public void setResultCallback(ResultCallback<? super R> callback) {
    new Handler(Looper.getMainLooper()).post(() -> callback.onResult(this.result));
  }
}
