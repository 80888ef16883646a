// Stand-in for Google Play services' com.google.android.gms.games.snapshot.SnapshotContents (not
// served; sign-in, saved games and analytics are Google server services): the bytes of an opened
// snapshot, a copy of the stored ones that commitAndClose stores back.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public class SnapshotContents {
  byte[] bytes;

  SnapshotContents(byte[] bytes) {
    this.bytes = bytes.clone();
  }

  /** Replaces the whole contents. */
  public boolean writeBytes(byte[] content) {
    this.bytes = content.clone();
    return true;
  }

  public byte[] readFully() throws IOException {
    return this.bytes.clone();
  }
}
