// Stand-in for Google Play services' com.google.android.gms.games.Games (not served; sign-in, saved
// games and analytics are Google server services): the Games API and scope a client asks for, the
// saved-games entry Snapshots, and signOut, which signs the local player out of the application.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshots;

public class Games {
  public static final Api API = new Api("Games.API");
  public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
  public static final Snapshots Snapshots = new Snapshots();

  /** Later connects of this application fail with SIGN_IN_REQUIRED (see GoogleApiClient). */
  public static PendingResult<Status> signOut(GoogleApiClient client) {
    client.signOutPlayer();
    return new PendingResult<>(new Status(0));
  }
}
