/*
 * Saves and loads the game's progress as a Google Play Games snapshot, through a GoogleApiClient
 * built with the Games and Drive app-folder scopes. loadData or saveCurrentProgress records a
 * reason and connects; onConnected then runs loadSnapshot or the save observable according to that
 * reason, and a connection failure during a load may start a sign-in resolution that returns
 * through onActivityResult. Blocking snapshot calls run inside RxJava observables with a 30-second
 * timeout, and SnapshotCoordinator opens, waits for and closes snapshots by name. Completion,
 * failure and errors end in processFinished, which reports the reason to PlayGameCallbacks and
 * then runs onDestroy, disconnecting the client and removing this helper's listeners.
 */
package de.branerix.text.adventure.data.storage.save;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.common.android.utils.logging.Logger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

import de.branerix.text.adventure.AppConfig;
import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.storage.LocalUser;
import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.helper.RealmLogHelper;
import de.branerix.text.adventure.data.storage.realm.model.Passage;
import de.branerix.text.adventure.rx.RxExtensions;
import de.branerix.text.adventure.services.director.DirectorServiceProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class PlayGameSaveHelper
    implements GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {
  /**
   * Values of reason passed to onProcessFinished; REASON_CONTINUE_WITHOUT_LOGIN is the starting
   * value until loadData or saveCurrentProgress sets another.
   */
  public static final int REASON_CONTINUE_WITHOUT_LOGIN = 0;
  public static final int REASON_SAVE = 1;
  public static final int REASON_LOAD = 2;
  private static final String TAG = PlayGameSaveHelper.class.getSimpleName();
  /**
   * Request code for the sign-in resolution; onActivityResult handles only results carrying it.
   */
  public static final int RC_SIGN_IN = 9001;
  /**
   * Seconds allowed for each snapshot observable; when it runs out, the error path calls
   * errorThrown, which finishes the operation.
   */
  private final int observableTimeout = 30;
  /**
   * Kept from collection by googleApiClient below, so get() returns the client for the life of this
   * helper.
   */
  private final WeakReference<GoogleApiClient> mGoogleApiClient;
  private final GoogleApiClient googleApiClient;
  private WeakReference<Activity> activity;
  private int reason = REASON_CONTINUE_WITHOUT_LOGIN;
  /**
   * Set while a sign-in resolution activity is running, so further connection failures do not
   * start another; cleared in onActivityResult.
   */
  private boolean mResolvingConnectionFailure;
  /**
   * Set by loadData so that only a login started there may open a sign-in resolution; each failure
   * handled in onConnectionFailed clears it.
   */
  private boolean mSignInExecuted;
  /**
   * Once onDestroy sets it, snapshot loads still running skip writing data into the Realm.
   */
  private boolean isDestroyCalled;
  private PlayGameCallbacks playGameCallbacks;
  /**
   * Snapshot whose contents were loaded into the Realm; onDestroy discards and closes it if it is
   * still open.
   */
  private Snapshot lastSnapshot;
  private CompositeDisposable disposables = new CompositeDisposable();

  public PlayGameSaveHelper(
      Activity activity, PlayGameCallbacks playGameCallbacks) {
    this.activity = new WeakReference<>(activity);
    this.googleApiClient =
            new GoogleApiClient.Builder(this.activity.get())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .addScope(Drive.SCOPE_APPFOLDER)
                .build();
    this.mGoogleApiClient = new WeakReference<>(this.googleApiClient);
    this.playGameCallbacks = playGameCallbacks;
  }

  public void onConnected(Bundle connectionHint) {
    this.loginSuccessful();
  }

  public void onConnectionSuspended(int cause) {
    this.loginFailed();
  }

  /**
   * A resolution is tried only when not already resolving, not saving, and mSignInExecuted is set;
   * while resolving or saving, a failure counts as a failed login. When Play Services is
   * unavailable, the client is gone or the activity is finishing, the operation ends without
   * marking login as refused.
   */
  public void onConnectionFailed(ConnectionResult result) {
    if (this.isGoogleApiClientAvailable()
        && this.isActivityAvailable()
        && GoogleApiAvailability.getInstance()
        .isGooglePlayServicesAvailable(this.activity.get())
        == ConnectionResult.SUCCESS) {
      if (!this.mResolvingConnectionFailure && this.reason != REASON_SAVE) {
        if (this.mSignInExecuted) {
          this.mSignInExecuted = false;
          // The callback fires only when no resolution exists; a true result marks the resolution
          // as running so later failures are not resolved again.
          this.mResolvingConnectionFailure =
              BaseGameUtils.resolveConnectionFailure(
                  this.activity.get(),
                  this.mGoogleApiClient.get(),
                  result,
                  RC_SIGN_IN,
                  this.activity.get().getString(R.string.signin_other_error),
                  o -> {
                    this.loginFailed();
                  });
        }
      } else {
        RealmLogHelper.logMessage(TAG, " onConnectionFailed() ignoring connection failure; already resolving.");
        this.loginFailed();
      }
    } else {
      this.processFinished();
    }
  }

  /**
   * The hosting activity must forward its results here. RESULT_OK reconnects, which reaches
   * onConnected and continues with the stored reason; any other result marks login as refused and
   * finishes.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    if (requestCode == RC_SIGN_IN) {
      this.mSignInExecuted = false;
      this.mResolvingConnectionFailure = false;
      if (resultCode == Activity.RESULT_OK) {
        this.mGoogleApiClient.get().connect();
      } else {
        this.loginFailed();
      }
    }
  }

  /**
   * The reason is set before connecting so that onConnected runs loadSnapshot, and mSignInExecuted
   * lets a failed connection open the sign-in flow.
   */
  public void loadData() {
    this.reason = REASON_LOAD;
    this.mSignInExecuted = true;
    this.mGoogleApiClient.get().connect();
    if (this.playGameCallbacks != null) {
      this.playGameCallbacks.onStartLogin();
    }
  }

  /**
   * Ends the operation without touching any snapshot, reporting the current reason and tearing
   * down the client.
   */
  public void debugNoDataLoad() {
    this.processFinished();
  }

  /**
   * Skips the save, without calling processFinished, when the client is gone or the last passage's
   * timestamp equals the stored last-save time. When not connected, it connects, and onConnected
   * calls this method again with REASON_SAVE set, which then takes the save branch.
   */
  public void saveCurrentProgress() {
    if (!this.isGoogleApiClientAvailable()) {
      RealmLogHelper.logMessage(TAG, "isGoogleApiClientAvailable(): " + this.isGoogleApiClientAvailable());
    } else if (this.checkIsGameAlreadySaved()) {
      RealmLogHelper.logMessage(TAG, "Game already saved");
    } else {
      this.reason = REASON_SAVE;
      if (!this.mGoogleApiClient.get().isConnected()) {
        this.mGoogleApiClient.get().connect();
      } else {
        // This subscription is not added to disposables; its result and any error, including the
        // timeout, both end in processFinished.
        this.getSaveGameObservable()
            .timeout(observableTimeout, TimeUnit.SECONDS)
            .compose(RxExtensions.applyObservableSchedulers())
            .subscribe(o -> {
              this.processFinished();
            }, exception -> {
              this.errorThrown(exception);
            });
      }
    }
  }

  /**
   * Clears mSignInExecuted, so a later connection failure starts no resolution until loadData runs
   * again.
   */
  public void logout() {
    this.mSignInExecuted = false;
    Games.signOut(this.mGoogleApiClient.get());
    this.mGoogleApiClient.get().disconnect();
  }

  /**
   * Also reached through processFinished. The last snapshot is discarded only while the client is
   * connected. Listeners are removed before disconnect so no further connection callbacks reach
   * this helper, then pending loads are disposed and the callbacks dropped.
   */
  public void onDestroy() {
    this.isDestroyCalled = true;
    if (this.lastSnapshot != null
        && this.isGoogleApiClientAvailable()
        && this.mGoogleApiClient.get().isConnected()) {
      SnapshotCoordinator.getInstance()
          .discardAndCloseIfOpen(this.mGoogleApiClient.get(), this.lastSnapshot);
    }

    if (this.isGoogleApiClientAvailable()) {
      this.mGoogleApiClient.get().unregisterConnectionCallbacks(this);
      this.mGoogleApiClient.get().unregisterConnectionFailedListener(this);
      this.mGoogleApiClient.get().disconnect();
    }

    this.disposables.clear();
    this.playGameCallbacks = null;
  }

  /**
   * Does nothing if the activity is gone. Otherwise it reports login, then resumes the operation
   * chosen by reason; with REASON_CONTINUE_WITHOUT_LOGIN nothing more happens.
   */
  private void loginSuccessful() {
    if (this.isActivityAvailable()) {
      if (this.playGameCallbacks != null) {
        this.playGameCallbacks.onFinishLogin();
      }

      if (this.reason == REASON_LOAD) {
        this.loadSnapshot();
      } else if (this.reason == REASON_SAVE) {
        this.saveCurrentProgress();
      }
    }
  }

  /**
   * Stores through LocalUser that Play login is not allowed before finishing, so a failed or
   * declined login is remembered.
   */
  private void loginFailed() {
    LocalUser.googlePlayLoginAllow(false);
    this.processFinished();
  }

  private void emptySnapshot() {
    this.processFinished();
  }

  private void processFinished() {
    if (this.playGameCallbacks != null) {
      this.playGameCallbacks.onProcessFinished(reason);
    }

    this.onDestroy();
  }

  private void errorThrown(Throwable exception) {
    RealmLogHelper.log(TAG, exception);
    this.processFinished();
  }

  /**
   * Stores the timestamp written as the snapshot description; checkIsGameAlreadySaved compares it
   * to skip repeated saves, and checkSnapshot compares it to skip reloading that snapshot.
   */
  private void progressSavedSuccessfully(String timeNow) {
    if (this.isActivityAvailable()) {
      LocalUser.setLastSavedGameTime(timeNow);
    }
  }

  private Observable<Object> getSaveGameObservable() {
    // Blocks on await() calls, so it must run off the main thread. Emits one item even when the
    // snapshot could not be opened or no commit was made. The item follows the commit's result,
    // and only status 0 stores the save time.
    return Observable.create(emitter -> {
      // Waits until no other operation holds the snapshot name, then opens it with creation
      // allowed when it does not exist yet.
      SnapshotCoordinator.getInstance().waitForClosed(AppConfig.SNAPSHOT_NAME).await();
      if (!this.isGoogleApiClientAvailable()) {
        // Completing without an item means the subscriber's onNext, and so processFinished, is not
        // called on this path.
        emitter.onComplete();
      } else {
        Snapshots.OpenSnapshotResult openSnapshotResult =
            SnapshotCoordinator.getInstance()
                .open(this.mGoogleApiClient.get(), AppConfig.SNAPSHOT_NAME, true)
                .await();
        Snapshot snapshot = this.getSnapshot(openSnapshotResult);
        if (snapshot != null) {
          Logger.e(TAG, "Writing data to snapshot: " + snapshot.getMetadata().getUniqueName());
          // The last passage's timestamp is both the snapshot description and the save time
          // recorded on success; a null or empty value makes writeSnapshot return null.
          String timeNow = this.getLastPassageTimeStamp();
          PendingResult<Snapshots.CommitSnapshotResult> commitSnapshotResultPendingResult =
              this.writeSnapshot(snapshot, timeNow);
          if (commitSnapshotResultPendingResult != null) {
            Snapshots.CommitSnapshotResult commitSnapshotResult =
                commitSnapshotResultPendingResult.await();
            Logger.i(
                TAG,
                "Snapshot committed, result = "
                    + commitSnapshotResult.getStatus());
            if (commitSnapshotResult.getStatus().getStatusCode() == 0) {
              this.progressSavedSuccessfully(timeNow);
            }
          } else {
            RealmLogHelper.logMessage(TAG, "commitSnapshotResultPendingResult = \'null\'");
            // Nothing was committed, so the snapshot is closed here; later saves and loads wait
            // for its name.
            SnapshotCoordinator.getInstance().discardAndClose(this.mGoogleApiClient.get(), snapshot);
          }
        } else {
          RealmLogHelper.logMessage(TAG, "Error opening snapshot: " + openSnapshotResult.toString());
        }

        emitter.onNext(new Object());
        emitter.onComplete();
      }
    });
  }

  private void loadSnapshot() {
    // Loads snapshot metadata without forcing a server reload, then passes the most recently
    // modified entry to loadDataFromSnapshot; errors and the timeout go to errorThrown.
    this.disposables.add(
        Observable.create(
            emitter -> {
              Snapshots.LoadSnapshotsResult loadSnapshotsResult =
                  SnapshotCoordinator.getInstance()
                      .load(this.mGoogleApiClient.get(), false)
                      .await();
              this.logSnapshotStatus(loadSnapshotsResult);
              // Skips emitting once the subscription is disposed, for example after onDestroy or
              // the timeout. The list itself is emitted, as RxJava 2 refuses the null that
              // getLastSnapshot gives for an empty one.
              if (!emitter.isDisposed()) {
                emitter.onNext(loadSnapshotsResult);
                emitter.onComplete();
              }
            })
            .timeout(observableTimeout, TimeUnit.SECONDS)
            .compose(RxExtensions.applyObservableSchedulers())
            .subscribe(loadSnapshotsResult -> this.loadDataFromSnapshot(
                    this.getLastSnapshot((Snapshots.LoadSnapshotsResult) loadSnapshotsResult)),
                exception -> {
                  this.errorThrown(exception);
                }));
  }

  private PendingResult<Snapshots.CommitSnapshotResult> writeSnapshot(
      Snapshot snapshot, String timeNow) {
    // Returns before touching the snapshot when there is no timestamp, and the caller then
    // discards and closes it.
    if (TextUtils.isEmpty(timeNow)) {
      RealmLogHelper.logMessage(TAG, "timeNow is \'null\'");
      return null;
    } else {
      SaveGame saveGame = new SaveGame();
      // SaveGame turns the current progress into bytes that replace the snapshot contents, and the
      // timestamp becomes the description that checkSnapshot compares on load.
      snapshot.getSnapshotContents().writeBytes(saveGame.saveCurrentProgress());
      SnapshotMetadataChange metadataChange =
          new SnapshotMetadataChange.Builder().setDescription(timeNow).build();
      if (!this.isGoogleApiClientAvailable()) {
        RealmLogHelper.logMessage(TAG, "isGoogleApiClientAvailable(): " + this.isGoogleApiClientAvailable());
        return null;
      } else {
        return SnapshotCoordinator.getInstance().commitAndClose(this.mGoogleApiClient.get(), snapshot, metadataChange);
      }
    }
  }

  /**
   * Null metadata means no snapshot was found, and the operation finishes at once. Otherwise the
   * snapshot is opened once its name is free, copied into the Realm by manageSnapshotResult and
   * closed again if still open; the emitted status is ignored and processFinished follows.
   */
  private void loadDataFromSnapshot(SnapshotMetadata lastSnapshotMetadata) {
    if (lastSnapshotMetadata == null) {
      this.emptySnapshot();
    } else {
      this.disposables.add(Observable.create(
          emitter -> {
            if (lastSnapshotMetadata.getUniqueName() != null) {
              SnapshotCoordinator.getInstance()
                  .waitForClosed(lastSnapshotMetadata.getUniqueName())
                  .await();
              Snapshots.OpenSnapshotResult open =
                  SnapshotCoordinator.getInstance()
                      .open(this.mGoogleApiClient.get(), lastSnapshotMetadata)
                      .await();
              int dataLoadResult = this.manageSnapshotResult(open);
              // manageSnapshotResult does not close the snapshot, so it is discarded and closed
              // here while the coordinator still lists it as open.
              if (SnapshotCoordinator.getInstance()
                  .isAlreadyOpen(open.getSnapshot().getMetadata().getUniqueName())) {
                SnapshotCoordinator.getInstance()
                    .discardAndClose(this.mGoogleApiClient.get(), open.getSnapshot());
              }

              if (!emitter.isDisposed()) {
                emitter.onNext(dataLoadResult);
                emitter.onComplete();
              }
            } else {
              // An entry without a unique name cannot be waited on or opened, so it takes the
              // error path and finishes through errorThrown.
              emitter.onError(
                  new RuntimeException(
                      TAG
                          + " lastSnapshotMetadata unique name is null: "
                          + lastSnapshotMetadata.toString()));
            }
          })
          .timeout(observableTimeout, TimeUnit.SECONDS)
          .compose(RxExtensions.applyObservableSchedulers())
          .subscribe(integer -> this.processFinished(), exception -> {
            this.errorThrown(exception);
          }));
    }
  }

  /**
   * Starts from the open status and returns 0 only when a usable snapshot was passed to
   * writeSnapshotToRealm; after onDestroy the snapshot is not read at all.
   */
  private int manageSnapshotResult(Snapshots.OpenSnapshotResult open) {
    int dataRequestedStatus = open.getStatus().getStatusCode();
    if (this.isDestroyCalled) {
      return dataRequestedStatus;
    } else {
      Snapshot snapshot = this.getSnapshot(open);
      // checkSnapshot rejects a snapshot whose description equals the local last-save time, so a
      // save this device made is not loaded back.
      if (snapshot != null && this.checkSnapshot(snapshot)) {
        this.lastSnapshot = snapshot;
        dataRequestedStatus = 0;
        this.writeSnapshotToRealm(snapshot);
      } else {
        RealmLogHelper.logMessage(TAG, "manageSnapshotResult()-snapshot :" + snapshot);
      }
      return dataRequestedStatus;
    }
  }

  private void writeSnapshotToRealm(Snapshot snapshot) {
    if (this.isActivityAvailable() && !this.isDestroyCalled) {
      // The director service is stopped before SaveGame loads the snapshot bytes. A read failure
      // is only logged, so the caller still reports status 0.
      DirectorServiceProvider.onStop(this.activity.get());
      SaveGame saveGame = new SaveGame();
      try {
        saveGame.loadCurrentGame(snapshot.getSnapshotContents().readFully());
      } catch (IOException e) {
        RealmLogHelper.log(TAG, e);
        e.printStackTrace();
      }
    }
  }

  /**
   * Keeps whichever version has the later last-modified timestamp, and the conflicting one wins a
   * tie: 200 against 100 keeps the opened snapshot, 100 against 100 keeps the conflicting one. The
   * snapshot returned by resolveConflict is the one used afterwards.
   */
  private Snapshot processSnapshotOpenConflict(Snapshots.OpenSnapshotResult result) {
    Snapshot snapshot = result.getSnapshot();
    Snapshot conflictSnapshot = result.getConflictingSnapshot();
    Snapshot mergedSnapshot = snapshot;
    String conflictId = result.getConflictId();
    if (snapshot.getMetadata().getLastModifiedTimestamp()
        > conflictSnapshot.getMetadata().getLastModifiedTimestamp()) {
      mergedSnapshot = snapshot.freeze();
    } else {
      mergedSnapshot = conflictSnapshot;
    }

    Snapshots.OpenSnapshotResult resolveResult =
        SnapshotCoordinator.getInstance()
            .resolveConflict(
                this.mGoogleApiClient.get(),
                conflictId,
                mergedSnapshot)
            .await();
    return resolveResult.getSnapshot();
  }

  /**
   * True only when both timestamps exist and match ignoring case; with no passages or no earlier
   * save it returns false and the save goes ahead.
   */
  private boolean checkIsGameAlreadySaved() {
    String passageTimeNow = this.getLastPassageTimeStamp();
    String timeLastSavedGame = LocalUser.getLastSavedGameTime();
    return !TextUtils.isEmpty(passageTimeNow)
        && !TextUtils.isEmpty(timeLastSavedGame)
        && passageTimeNow.equalsIgnoreCase(timeLastSavedGame);
  }

  private String getLastPassageTimeStamp() {
    if (!this.isActivityAvailable()) {
      RealmLogHelper.logMessage(TAG, " Error: Activity not available when calling: getLastPassageTimeStamp()");
      return null;
    } else {
      // Uses its own Realm instance and closes it before returning; the timestamp String is read
      // beforehand, so it stays usable after close.
      Realm realm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
      RealmResults<Passage> passagesByPosition =
          realm.where(Passage.class)
              .findAllSorted(Passage.POSITION, Sort.ASCENDING);
      String timeLastPassage = null;
      if (!passagesByPosition.isEmpty()) {
        // Sorted ascending by position, so last() is the passage with the highest position.
        timeLastPassage = passagesByPosition.last().getTimestamp();
      }

      realm.close();
      return timeLastPassage;
    }
  }

  private boolean checkSnapshot(Snapshot snapshot) {
    return this.isActivityAvailable()
        && !LocalUser.getLastSavedGameTime().equals(snapshot.getMetadata().getDescription());
  }

  private Snapshot getSnapshot(Snapshots.OpenSnapshotResult openSnapshotResult) {
    int dataRequestedStatus = openSnapshotResult.getStatus().getStatusCode();
    Snapshot snapshot = null;
    // Statuses other than 0, 4002 and 4004 leave the result null, which callers treat as a failed
    // open; 4004 goes through conflict resolution.
    switch (dataRequestedStatus) {
      case 0:
      case 4002: // both statuses return the opened snapshot
        snapshot = openSnapshotResult.getSnapshot();
        break;
      case 4004:
        snapshot = this.processSnapshotOpenConflict(openSnapshotResult);
    }

    return snapshot;
  }

  /**
   * Strict greater-than keeps the first of equal timestamps and never picks an entry with
   * timestamp 0 or less; an empty list gives null, which loadDataFromSnapshot treats as no saved
   * game.
   */
  private SnapshotMetadata getLastSnapshot(Snapshots.LoadSnapshotsResult result) {
    SnapshotMetadata lastModifiedMetadata = null;
    long latestTimestamp = 0L;

    for (SnapshotMetadata snapshotMetadata : result.getSnapshots()) {
      if (snapshotMetadata.getLastModifiedTimestamp() > latestTimestamp) {
        latestTimestamp = snapshotMetadata.getLastModifiedTimestamp();
        lastModifiedMetadata = snapshotMetadata;
      }
    }

    return lastModifiedMetadata;
  }

  /**
   * Only logs; the result is passed on whatever its status.
   */
  private void logSnapshotStatus(Snapshots.LoadSnapshotsResult result) {
    int dataRequestedStatus = result.getStatus().getStatusCode();
    switch (dataRequestedStatus) {
      case 4000:
        RealmLogHelper.logMessage(TAG, "Error: Snapshot not found");
        break;
      case 4002:
        RealmLogHelper.logMessage(TAG, "Error: Snapshot contents unavailable");
        break;
      case 4005:
        RealmLogHelper.logMessage(TAG, "Error: Snapshot folder unavailable");
    }
  }

  private boolean isGoogleApiClientAvailable() {
    return this.mGoogleApiClient != null && this.mGoogleApiClient.get() != null;
  }

  /**
   * Besides a cleared reference, a finishing or destroyed activity also counts as unavailable.
   */
  private boolean isActivityAvailable() {
    return this.activity != null
        && this.activity.get() != null
        && !this.activity.get().isFinishing()
        && !this.activity.get().isDestroyed();
  }
}
