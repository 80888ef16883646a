// Stand-in for Google Play services' com.google.android.gms.games.snapshot.SnapshotMetadata (not
// served; sign-in, saved games and analytics are Google server services): a snapshot's unique name,
// description and last-modified time (0 until its first commit), as Snapshots stored them.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata {
  private final String uniqueName;
  private final String description;
  private final long lastModifiedTimestamp;

  SnapshotMetadata(String uniqueName, String description, long lastModifiedTimestamp) {
    this.uniqueName = uniqueName;
    this.description = description;
    this.lastModifiedTimestamp = lastModifiedTimestamp;
  }

  public String getUniqueName() {
    return this.uniqueName;
  }

  public String getDescription() {
    return this.description;
  }

  public long getLastModifiedTimestamp() {
    return this.lastModifiedTimestamp;
  }

  @Override
  public String toString() {
    return "SnapshotMetadata{uniqueName=" + this.uniqueName + ", description=" + this.description
        + ", lastModifiedTimestamp=" + this.lastModifiedTimestamp + "}";
  }
}
