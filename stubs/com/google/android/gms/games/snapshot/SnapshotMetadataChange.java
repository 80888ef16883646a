// Stand-in for Google Play services' com.google.android.gms.games.snapshot.SnapshotMetadataChange
// (not served; sign-in, saved games and analytics are Google server services): the metadata a
// commit changes; a description left unset keeps the stored one.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
  private final String description;

  private SnapshotMetadataChange(String description) {
    this.description = description;
  }

  public String getDescription() {
    return this.description;
  }

  public static class Builder {
    private String description;

    public Builder setDescription(String description) {
      this.description = description;
      return this;
    }

    public SnapshotMetadataChange build() {
      return new SnapshotMetadataChange(this.description);
    }
  }
}
