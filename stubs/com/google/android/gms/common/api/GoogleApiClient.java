// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient (not served;
// sign-in, saved games and analytics are Google server services): connect() signs in the device's
// local player and reports on the main looper. Once Games.signOut has signed the player out, no
// sign-in screen exists here to sign in again, so later connects of that application fail with
// SIGN_IN_REQUIRED and no resolution. Each client is held here from build() until disconnect(),
// so a caller may keep only a weak reference to it (PlayGameSaveHelper does).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoogleApiClient {
  private static final Set<GoogleApiClient> HELD = new HashSet<>();
  /** Applications whose player signed out; a new application (a new process) starts signed in. */
  private static final Set<Context> SIGNED_OUT =
      Collections.newSetFromMap(new WeakHashMap<Context, Boolean>());

  private final Context context;
  private final List<ConnectionCallbacks> connectionCallbacks = new CopyOnWriteArrayList<>();
  private final List<OnConnectionFailedListener> failedListeners = new CopyOnWriteArrayList<>();
  private volatile boolean connecting;
  private volatile boolean connected;

  private GoogleApiClient(Builder builder) {
    this.context = builder.context;
    this.connectionCallbacks.addAll(builder.connectionCallbacks);
    this.failedListeners.addAll(builder.failedListeners);
    synchronized (HELD) {
      HELD.add(this);
    }
  }

  /** The application this client works for; Games keeps its player and snapshots per application. */
  public Context getContext() {
    return this.context;
  }

  public void connect() {
    if (this.connected || this.connecting) {
      return;
    }
    this.connecting = true;
    synchronized (HELD) {
      HELD.add(this);
    }
    new Handler(Looper.getMainLooper()).post(() -> {
      // A disconnect() in between cancels the attempt.
      if (!this.connecting) {
        return;
      }
      this.connecting = false;
      if (isSignedOut(this.context)) {
        ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED);
        for (OnConnectionFailedListener listener : this.failedListeners) {
          listener.onConnectionFailed(result);
        }
      } else {
        this.connected = true;
        for (ConnectionCallbacks callbacks : this.connectionCallbacks) {
          callbacks.onConnected(null);
        }
      }
    });
  }

  public void disconnect() {
    this.connecting = false;
    this.connected = false;
    synchronized (HELD) {
      HELD.remove(this);
    }
  }

  public boolean isConnected() {
    return this.connected;
  }

  public void unregisterConnectionCallbacks(ConnectionCallbacks callbacks) {
    this.connectionCallbacks.remove(callbacks);
  }

  public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
    this.failedListeners.remove(listener);
  }

  /** Called by Games.signOut: this client's application has no signed-in player any more. */
  public void signOutPlayer() {
    synchronized (SIGNED_OUT) {
      SIGNED_OUT.add(this.context);
    }
  }

  private static boolean isSignedOut(Context context) {
    synchronized (SIGNED_OUT) {
      return SIGNED_OUT.contains(context);
    }
  }

  public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
  }

  public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
  }

  public static class Builder {
    private final Context context;
    private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
    private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

    public Builder(Context context) {
      this.context = context.getApplicationContext();
    }

    public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
      this.connectionCallbacks.add(callbacks);
      return this;
    }

    public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
      this.failedListeners.add(listener);
      return this;
    }

    /** The stand-in signs in to all its services at once, so the API asked for changes nothing. */
    public Builder addApi(Api api) {
      return this;
    }

    /** As with addApi, the scope asked for changes nothing here. */
    public Builder addScope(Scope scope) {
      return this;
    }

    public GoogleApiClient build() {
      return new GoogleApiClient(this);
    }
  }
}
