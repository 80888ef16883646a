// Stand-in for Google Play services' com.google.android.gms.games.snapshot.Snapshots (not served;
// sign-in, saved games and analytics are Google server services): saved games kept in memory by
// unique name for the client's application, so for the process (a new application starts with
// none). A stored snapshot has bytes, a description, a last-modified time (0 until its first
// commit) and a version that each commit raises. Opening hands out a copy; commitAndClose stores
// it back. A snapshot opened before another commit of its name is stale: its commit is kept as
// the conflicting version, and opens report STATUS_SNAPSHOT_CONFLICT (4004) with both until
// resolveConflict stores the one chosen.
package com.google.android.gms.games.snapshot;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Snapshots {
  private static final int STATUS_OK = 0;
  private static final int STATUS_SNAPSHOT_NOT_FOUND = 4000;
  private static final int STATUS_SNAPSHOT_CONFLICT = 4004;
  private static final int STATUS_SNAPSHOT_CONFLICT_MISSING = 4006;

  private static final Map<Context, Map<String, Stored>> STORES = new WeakHashMap<>();
  private static int conflictCount;

  /**
   * forceReload is ignored here, and the list is always read from the in-memory store; in Play
   * Games services, true clears the locally cached data and fetches the latest from the server.
   */
  public PendingResult<LoadSnapshotsResult> load(GoogleApiClient client, boolean forceReload) {
    List<SnapshotMetadata> metadata = new ArrayList<>();
    synchronized (STORES) {
      for (Map.Entry<String, Stored> entry : store(client).entrySet()) {
        metadata.add(entry.getValue().metadata(entry.getKey()));
      }
    }
    return new PendingResult<>(
        new LoadResult(new Status(STATUS_OK), new SnapshotMetadataBuffer(metadata)));
  }

  public PendingResult<OpenSnapshotResult> open(
      GoogleApiClient client, String uniqueName, boolean createIfNotFound) {
    synchronized (STORES) {
      Stored stored = store(client).get(uniqueName);
      if (stored == null) {
        if (!createIfNotFound) {
          return new PendingResult<>(
              new OpenResult(new Status(STATUS_SNAPSHOT_NOT_FOUND), null, null, null));
        }
        stored = new Stored(new byte[0], null, 0L);
        store(client).put(uniqueName, stored);
      }
      return new PendingResult<>(openResult(uniqueName, stored));
    }
  }

  public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, SnapshotMetadata metadata) {
    return this.open(client, metadata.getUniqueName(), false);
  }

  public PendingResult<CommitSnapshotResult> commitAndClose(
      GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange metadataChange) {
    String uniqueName = snapshot.getMetadata().getUniqueName();
    String description = metadataChange.getDescription() != null
        ? metadataChange.getDescription()
        : snapshot.getMetadata().getDescription();
    Stored committed =
        new Stored(snapshot.getSnapshotContents().bytes, description, System.currentTimeMillis());
    synchronized (STORES) {
      Stored stored = store(client).get(uniqueName);
      if (snapshot.version == stored.version) {
        stored.replace(committed);
      } else {
        stored.conflict = committed;
        stored.conflictId = uniqueName + "#" + (++conflictCount);
      }
    }
    return new PendingResult<>(new CommitResult(new Status(STATUS_OK)));
  }

  /** The opened copy's changes are dropped; the stored snapshot stays as it was. */
  public void discardAndClose(GoogleApiClient client, Snapshot snapshot) {
  }

  /** Stores the chosen snapshot as it is and opens the result. */
  public PendingResult<OpenSnapshotResult> resolveConflict(
      GoogleApiClient client, String conflictId, Snapshot snapshot) {
    String uniqueName = snapshot.getMetadata().getUniqueName();
    synchronized (STORES) {
      Stored stored = store(client).get(uniqueName);
      if (stored == null || !conflictId.equals(stored.conflictId)) {
        return new PendingResult<>(
            new OpenResult(new Status(STATUS_SNAPSHOT_CONFLICT_MISSING), null, null, null));
      }
      stored.replace(new Stored(
          snapshot.getSnapshotContents().bytes,
          snapshot.getMetadata().getDescription(),
          snapshot.getMetadata().getLastModifiedTimestamp()));
      return new PendingResult<>(openResult(uniqueName, stored));
    }
  }

  private static Map<String, Stored> store(GoogleApiClient client) {
    return STORES.computeIfAbsent(client.getContext(), context -> new LinkedHashMap<>());
  }

  private static OpenSnapshotResult openResult(String uniqueName, Stored stored) {
    Snapshot snapshot = stored.open(uniqueName, stored.version);
    if (stored.conflict == null) {
      return new OpenResult(new Status(STATUS_OK), snapshot, null, null);
    }
    return new OpenResult(
        new Status(STATUS_SNAPSHOT_CONFLICT),
        snapshot,
        stored.conflict.open(uniqueName, stored.version),
        stored.conflictId);
  }

  public interface OpenSnapshotResult extends Result {
    Snapshot getSnapshot();

    Snapshot getConflictingSnapshot();

    String getConflictId();
  }

  public interface LoadSnapshotsResult extends Result {
    SnapshotMetadataBuffer getSnapshots();
  }

  public interface CommitSnapshotResult extends Result {
  }

  private static class Stored {
    private byte[] bytes;
    private String description;
    private long lastModified;
    private long version;
    private Stored conflict;
    private String conflictId;

    Stored(byte[] bytes, String description, long lastModified) {
      this.bytes = bytes.clone();
      this.description = description;
      this.lastModified = lastModified;
    }

    /** A commit or resolution: the new data becomes the stored version, and no conflict is left. */
    void replace(Stored data) {
      this.bytes = data.bytes;
      this.description = data.description;
      this.lastModified = data.lastModified;
      this.version++;
      this.conflict = null;
      this.conflictId = null;
    }

    SnapshotMetadata metadata(String uniqueName) {
      return new SnapshotMetadata(uniqueName, this.description, this.lastModified);
    }

    Snapshot open(String uniqueName, long version) {
      return new Snapshot(this.metadata(uniqueName), this.bytes, version);
    }
  }

  private static class OpenResult implements OpenSnapshotResult {
    private final Status status;
    private final Snapshot snapshot;
    private final Snapshot conflictingSnapshot;
    private final String conflictId;

    OpenResult(Status status, Snapshot snapshot, Snapshot conflictingSnapshot, String conflictId) {
      this.status = status;
      this.snapshot = snapshot;
      this.conflictingSnapshot = conflictingSnapshot;
      this.conflictId = conflictId;
    }

    @Override
    public Status getStatus() {
      return this.status;
    }

    @Override
    public Snapshot getSnapshot() {
      return this.snapshot;
    }

    @Override
    public Snapshot getConflictingSnapshot() {
      return this.conflictingSnapshot;
    }

    @Override
    public String getConflictId() {
      return this.conflictId;
    }

    @Override
    public String toString() {
      return "OpenSnapshotResult{" + this.status + ", conflictId=" + this.conflictId + "}";
    }
  }

  private static class LoadResult implements LoadSnapshotsResult {
    private final Status status;
    private final SnapshotMetadataBuffer snapshots;

    LoadResult(Status status, SnapshotMetadataBuffer snapshots) {
      this.status = status;
      this.snapshots = snapshots;
    }

    @Override
    public Status getStatus() {
      return this.status;
    }

    @Override
    public SnapshotMetadataBuffer getSnapshots() {
      return this.snapshots;
    }
  }

  private static class CommitResult implements CommitSnapshotResult {
    private final Status status;

    CommitResult(Status status) {
      this.status = status;
    }

    @Override
    public Status getStatus() {
      return this.status;
    }
  }
}
