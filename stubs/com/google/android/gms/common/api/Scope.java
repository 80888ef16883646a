// Stand-in for Google Play services' com.google.android.gms.common.api.Scope (not served; sign-in,
// saved games and analytics are Google server services): an OAuth scope a GoogleApiClient asks for.
package com.google.android.gms.common.api;

public class Scope {
  private final String uri;

  public Scope(String uri) {
    this.uri = uri;
  }

  @Override
  public String toString() {
    return this.uri;
  }
}
