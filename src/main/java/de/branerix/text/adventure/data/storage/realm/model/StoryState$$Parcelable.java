/*
 * Flattens a StoryState into an Android Parcel and rebuilds it: an int identity key, then, on
 * first occurrence, the actions list followed by eleven scalar properties in a fixed order.
 * writeToParcel and the CREATOR each use a new IdentityCollection. The static write and read
 * accept one from the caller so an enclosing serializer can share keys. The read side must take
 * each value in the same order and width that write produced.
 */
package de.branerix.text.adventure.data.storage.realm.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one StoryState; getParcel returns the instance given to the constructor.
 */
public class StoryState$$Parcelable implements Parcelable, ParcelWrapper<de.branerix.text.adventure.data.storage.realm.model.StoryState> {

  private de.branerix.text.adventure.data.storage.realm.model.StoryState storyState;

  public StoryState$$Parcelable(de.branerix.text.adventure.data.storage.realm.model.StoryState storyState) {
    this.storyState = storyState;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Keys are scoped to this one call.
    write(storyState, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes the identity key of storyState, then its properties the first time it appears. An
   * instance already registered in identityMap reuses its key, so repeated references in one write
   * share it.
   */
  public static void write(de.branerix.text.adventure.data.storage.realm.model.StoryState storyState, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A value of -1 marks an instance not yet written with this collection.
    int identity = identityMap.getKey(storyState);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(storyState));
      // The bean properties follow in a fixed order, which read() keeps.
      new de.branerix.text.adventure.data.storage.realm.helper.LinkListParcelConverter().toParcel(storyState.getActions(), parcel);
      // decisionTimer is the first value after the actions data written by
      // LinkListParcelConverter.
      parcel.writeInt(storyState.getDecisionTimer());
      parcel.writeString(storyState.getDefaultDecisionLink());
      parcel.writeString(storyState.getCharacterStatusOnline());
      parcel.writeString(storyState.getCharacterStatusOffline());
      parcel.writeString(storyState.getGameOver());
      parcel.writeString(storyState.getRevivePassageLink());
      // The boolean travels as an int: true as 1, false as 0.
      parcel.writeInt(storyState.isTyping() ? 1 : 0);
      // position is a long and must be read back with readLong.
      parcel.writeLong(storyState.getPosition());
      parcel.writeString(storyState.getTimestamp());
      parcel.writeString(storyState.getUserJoined());
      parcel.writeString(storyState.getUserLeft());
    }
  }

  @Override
  public de.branerix.text.adventure.data.storage.realm.model.StoryState getParcel() {
    return storyState;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Android finds this field by name, and each createFromParcel starts a fresh IdentityCollection.
   */
  public static final Parcelable.Creator<StoryState$$Parcelable> CREATOR = new Creator<StoryState$$Parcelable>() {
    @Override
    public StoryState$$Parcelable createFromParcel(Parcel parcel) {
      return new StoryState$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public StoryState$$Parcelable[] newArray(int size) {
      return new StoryState$$Parcelable[size];
    }
  };

  public static de.branerix.text.adventure.data.storage.realm.model.StoryState read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved key points at an instance still being filled, so a reference to it cannot be
      // resolved and reading stops.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // A repeated key returns the instance built earlier in this read, not a copy.
      return (de.branerix.text.adventure.data.storage.realm.model.StoryState) identityMap.get(identity);
    }
    // Reserving first, reading the properties in write order and then registering under both the
    // reservation and the key read lets later references in this parcel find the new instance.
    int reservation = identityMap.reserve();
    de.branerix.text.adventure.data.storage.realm.model.StoryState storyState = new de.branerix.text.adventure.data.storage.realm.model.StoryState();
    identityMap.put(reservation, storyState);
    storyState.setActions(new de.branerix.text.adventure.data.storage.realm.helper.LinkListParcelConverter().fromParcel(parcel));
    storyState.setDecisionTimer(parcel.readInt());
    storyState.setDefaultDecisionLink(parcel.readString());
    storyState.setCharacterStatusOnline(parcel.readString());
    storyState.setCharacterStatusOffline(parcel.readString());
    storyState.setGameOver(parcel.readString());
    storyState.setRevivePassageLink(parcel.readString());
    // Only 1 maps to true; any other int read here becomes false.
    storyState.setTyping(parcel.readInt() == 1);
    storyState.setPosition(parcel.readLong());
    storyState.setTimestamp(parcel.readString());
    storyState.setUserJoined(parcel.readString());
    storyState.setUserLeft(parcel.readString());
    identityMap.put(identity, storyState);
    return storyState;
  }
}
