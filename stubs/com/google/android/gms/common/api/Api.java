// Stand-in for Google Play services' com.google.android.gms.common.api.Api (not served; sign-in,
// saved games and analytics are Google server services): names a service a GoogleApiClient asks for.
package com.google.android.gms.common.api;

public class Api {
  private final String name;

  public Api(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return this.name;
  }
}
