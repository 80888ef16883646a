// Stand-in for Google Play services' com.google.android.gms.games.snapshot.SnapshotMetadataBuffer
// (not served; sign-in, saved games and analytics are Google server services): the metadata of the
// snapshots a load found, to iterate over.
package com.google.android.gms.games.snapshot;

import java.util.Iterator;
import java.util.List;

public class SnapshotMetadataBuffer implements Iterable<SnapshotMetadata> {
  private final List<SnapshotMetadata> metadata;

  SnapshotMetadataBuffer(List<SnapshotMetadata> metadata) {
    this.metadata = metadata;
  }

  @Override
  public Iterator<SnapshotMetadata> iterator() {
    return this.metadata.iterator();
  }
}
