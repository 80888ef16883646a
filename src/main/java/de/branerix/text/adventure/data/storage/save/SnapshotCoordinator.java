package de.branerix.text.adventure.data.storage.save;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Hands snapshot calls on to Games.Snapshots and keeps track of which snapshot names are open, so
 * a snapshot is not opened again before it is closed. One instance serves the whole process.
 */
public class SnapshotCoordinator {
  private static final SnapshotCoordinator INSTANCE = new SnapshotCoordinator();
  /**
   * One latch per open name; closing the name counts it down, which releases every waitForClosed
   * caller.
   */
  private final Map<String, CountDownLatch> openNames = new HashMap<>();

  private SnapshotCoordinator() {
  }

  public static SnapshotCoordinator getInstance() {
    return INSTANCE;
  }

  public synchronized boolean isAlreadyOpen(String uniqueName) {
    return this.openNames.containsKey(uniqueName);
  }

  /**
   * Returns a latch whose await() returns once uniqueName is closed; at once if it is not open.
   */
  public synchronized CountDownLatch waitForClosed(String uniqueName) {
    CountDownLatch latch = this.openNames.get(uniqueName);
    return latch != null ? latch : new CountDownLatch(0);
  }

  public PendingResult<Snapshots.LoadSnapshotsResult> load(
      GoogleApiClient googleApiClient, boolean forceReload) {
    return Games.Snapshots.load(googleApiClient, forceReload);
  }

  /**
   * The name counts as open from here until commitAndClose or discardAndClose, also when the
   * result reports a conflict.
   */
  public PendingResult<Snapshots.OpenSnapshotResult> open(
      GoogleApiClient googleApiClient, String uniqueName, boolean createIfNotFound) {
    this.setOpen(uniqueName);
    return Games.Snapshots.open(googleApiClient, uniqueName, createIfNotFound);
  }

  public PendingResult<Snapshots.OpenSnapshotResult> open(
      GoogleApiClient googleApiClient, SnapshotMetadata snapshotMetadata) {
    this.setOpen(snapshotMetadata.getUniqueName());
    return Games.Snapshots.open(googleApiClient, snapshotMetadata);
  }

  /** The resolved snapshot comes back open under the same name, so the name stays open. */
  public PendingResult<Snapshots.OpenSnapshotResult> resolveConflict(
      GoogleApiClient googleApiClient, String conflictId, Snapshot snapshot) {
    return Games.Snapshots.resolveConflict(googleApiClient, conflictId, snapshot);
  }

  public PendingResult<Snapshots.CommitSnapshotResult> commitAndClose(
      GoogleApiClient googleApiClient, Snapshot snapshot, SnapshotMetadataChange metadataChange) {
    PendingResult<Snapshots.CommitSnapshotResult> result =
        Games.Snapshots.commitAndClose(googleApiClient, snapshot, metadataChange);
    this.setClosed(snapshot.getMetadata().getUniqueName());
    return result;
  }

  public void discardAndClose(GoogleApiClient googleApiClient, Snapshot snapshot) {
    Games.Snapshots.discardAndClose(googleApiClient, snapshot);
    this.setClosed(snapshot.getMetadata().getUniqueName());
  }

  public void discardAndCloseIfOpen(GoogleApiClient googleApiClient, Snapshot snapshot) {
    if (this.isAlreadyOpen(snapshot.getMetadata().getUniqueName())) {
      this.discardAndClose(googleApiClient, snapshot);
    }
  }

  private synchronized void setOpen(String uniqueName) {
    if (!this.openNames.containsKey(uniqueName)) {
      this.openNames.put(uniqueName, new CountDownLatch(1));
    }
  }

  private synchronized void setClosed(String uniqueName) {
    CountDownLatch latch = this.openNames.remove(uniqueName);
    if (latch != null) {
      latch.countDown();
    }
  }
}
