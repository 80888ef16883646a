// Stand-in for Google Play services' com.google.android.gms.common.api.Result (not served; sign-in,
// saved games and analytics are Google server services): what a PendingResult delivers.
package com.google.android.gms.common.api;

public interface Result {
  Status getStatus();
}
