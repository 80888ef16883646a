// Stand-in for Google Play services' com.google.android.gms.common.api.Status (not served; sign-in,
// saved games and analytics are Google server services): the status code of a result, 0 for success.
package com.google.android.gms.common.api;

public class Status implements Result {
  private final int statusCode;

  public Status(int statusCode) {
    this.statusCode = statusCode;
  }

  public int getStatusCode() {
    return this.statusCode;
  }

  @Override
  public Status getStatus() {
    return this;
  }

  @Override
  public String toString() {
    return "Status{statusCode=" + this.statusCode + "}";
  }
}
