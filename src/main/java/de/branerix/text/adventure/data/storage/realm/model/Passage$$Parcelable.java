package de.branerix.text.adventure.data.storage.realm.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper that lets a Passage travel through Android Parcel APIs. getParcel returns the
 * same instance that was passed in.
 */
public class Passage$$Parcelable implements Parcelable, ParcelWrapper<de.branerix.text.adventure.data.storage.realm.model.Passage> {

  private de.branerix.text.adventure.data.storage.realm.model.Passage passage;

  public Passage$$Parcelable(de.branerix.text.adventure.data.storage.realm.model.Passage passage) {
    this.passage = passage;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(passage, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes only the identity key of passage. An instance already in identityMap keeps its earlier
   * key, so repeated references within one write share a single key.
   */
  public static void write(de.branerix.text.adventure.data.storage.realm.model.Passage passage, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(passage);
    // getKey returns -1 for an instance not yet registered.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(passage));
    }
  }

  @Override
  public de.branerix.text.adventure.data.storage.realm.model.Passage getParcel() {
    return passage;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<Passage$$Parcelable> CREATOR = new Creator<Passage$$Parcelable>() {
    @Override
    public Passage$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh IdentityCollection for each top-level read keeps keys from one parcel apart from
      // another.
      return new Passage$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Passage$$Parcelable[] newArray(int size) {
      return new Passage$$Parcelable[size];
    }
  };

  public static de.branerix.text.adventure.data.storage.realm.model.Passage read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known key returns the instance already built for it, so shared references stay shared
    // after reading.
    if (identityMap.containsKey(identity)) {
      // A reserved key means its instance is still being built. Handing it out would expose a
      // half-made object, so reading stops with an exception.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (de.branerix.text.adventure.data.storage.realm.model.Passage) identityMap.get(identity);
    }
    // The slot is reserved before construction. The instance is then registered under both the
    // reservation and the key read, so later references in the same parcel resolve to it.
    int reservation = identityMap.reserve();
    de.branerix.text.adventure.data.storage.realm.model.Passage passage = new de.branerix.text.adventure.data.storage.realm.model.Passage();
    identityMap.put(reservation, passage);
    identityMap.put(identity, passage);
    return passage;
  }
}
