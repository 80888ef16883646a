// Stand-in for Google Play services' com.google.android.gms.drive.Drive (not served; sign-in, saved
// games and analytics are Google server services): the Drive app-folder scope saved games live in.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

public class Drive {
  public static final Scope SCOPE_APPFOLDER =
      new Scope("https://www.googleapis.com/auth/drive.appdata");
}
