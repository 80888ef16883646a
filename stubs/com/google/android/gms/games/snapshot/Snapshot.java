// Stand-in for Google Play services' com.google.android.gms.games.snapshot.Snapshot (not served;
// sign-in, saved games and analytics are Google server services): one opened snapshot, its metadata
// and contents, and the stored version it was opened from.
package com.google.android.gms.games.snapshot;

public class Snapshot {
  private final SnapshotMetadata metadata;
  private final SnapshotContents contents;
  final long version;

  Snapshot(SnapshotMetadata metadata, byte[] bytes, long version) {
    this.metadata = metadata;
    this.contents = new SnapshotContents(bytes);
    this.version = version;
  }

  public SnapshotMetadata getMetadata() {
    return this.metadata;
  }

  public SnapshotContents getSnapshotContents() {
    return this.contents;
  }

  /** The stand-in's snapshots are plain objects, not views on a data buffer, so this is the same one. */
  public Snapshot freeze() {
    return this;
  }
}
