/*
 * Moves a Passage through an Android Parcel as a flat stream: an int identity key, then, on the
 * first occurrence only, each bean property in a fixed order. writeToParcel and the CREATOR each
 * start a fresh IdentityCollection, so keys are shared only within one top-level write or read.
 * The static write and read instead take a collection from the caller, so an enclosing object's
 * serializer can share one. read must consume exactly what write produced, field for field, or
 * every later value in the parcel is misread.
 */
package de.branerix.text.adventure.data.storage.realm.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one Passage so it can travel as a Parcelable; getParcel hands the same instance back on
 * the receiving side.
 */
public class Passage$$Parcelable implements Parcelable, ParcelWrapper<de.branerix.text.adventure.data.storage.realm.model.Passage> {

  private de.branerix.text.adventure.data.storage.realm.model.Passage passage;

  public Passage$$Parcelable(de.branerix.text.adventure.data.storage.realm.model.Passage passage) {
    this.passage = passage;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new collection per call means two separate writeToParcel calls never share identity keys.
    write(passage, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes the identity key of passage, then its properties the first time it appears. An instance
   * already in identityMap keeps its earlier key, so repeated references within one write share a
   * single key.
   */
  public static void write(de.branerix.text.adventure.data.storage.realm.model.Passage passage, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A result of -1 means this instance has not yet been written with this collection.
    int identity = identityMap.getKey(passage);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The key goes out before the properties so that read can register the new instance under
      // the same key.
      parcel.writeInt(identityMap.put(passage));
      // The bean properties follow in a fixed order, which read() keeps.
      parcel.writeString(passage.getText());
      // The actions list takes whatever layout LinkListParcelConverter writes; read calls
      // fromParcel at the same position, second after text.
      new de.branerix.text.adventure.data.storage.realm.helper.LinkListParcelConverter().toParcel(passage.getActions(), parcel);
      parcel.writeString(passage.getName());
      // pid and itemPosition are the only two longs in this layout, and both must be read back
      // with readLong.
      parcel.writeLong(passage.getPid());
      parcel.writeString(passage.getSender());
      parcel.writeInt(passage.getTypingTime());
      parcel.writeInt(passage.getThinkingTime());
      parcel.writeString(passage.getCharacterStatusOnline());
      parcel.writeString(passage.getCharacterStatusOffline());
      parcel.writeInt(passage.getDecisionTimer());
      parcel.writeString(passage.getDefaultDecisionLink());
      parcel.writeInt(passage.getNextMessageDelay());
      parcel.writeString(passage.getUserJoined());
      parcel.writeString(passage.getUserLeft());
      parcel.writeString(passage.getGameOver());
      parcel.writeString(passage.getCheckPointName());
      parcel.writeString(passage.getFileName());
      parcel.writeInt(passage.getTimeMessageIsRead());
      parcel.writeString(passage.getTimestamp());
      parcel.writeLong(passage.getItemPosition());
      parcel.writeString(passage.getConditionPassageVisited());
      parcel.writeString(passage.getConditionLinkTrue());
      parcel.writeString(passage.getConditionLinkFalse());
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

  /**
   * Android locates this static field by name to rebuild the wrapper on the receiving side.
   */
  public static final Parcelable.Creator<Passage$$Parcelable> CREATOR = new Creator<Passage$$Parcelable>() {
    @Override
    public Passage$$Parcelable createFromParcel(Parcel parcel) {
      return new Passage$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Passage$$Parcelable[] newArray(int size) {
      return new Passage$$Parcelable[size];
    }
  };

  public static de.branerix.text.adventure.data.storage.realm.model.Passage read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved key belongs to an instance whose properties are still being read, so a
      // reference back to it cannot be satisfied.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // A key seen earlier in this read returns that same object, so two references written as one
      // key come back as one instance.
      return (de.branerix.text.adventure.data.storage.realm.model.Passage) identityMap.get(identity);
    }
    // The slot is reserved before construction and the properties are read in write order. The
    // instance is then registered under both the reservation and the key read, so later references
    // in the same parcel resolve to it.
    int reservation = identityMap.reserve();
    de.branerix.text.adventure.data.storage.realm.model.Passage passage = new de.branerix.text.adventure.data.storage.realm.model.Passage();
    identityMap.put(reservation, passage);
    passage.setText(parcel.readString());
    // Consumes the bytes that LinkListParcelConverter.toParcel wrote for actions.
    passage.setActions(new de.branerix.text.adventure.data.storage.realm.helper.LinkListParcelConverter().fromParcel(parcel));
    passage.setName(parcel.readString());
    passage.setPid(parcel.readLong());
    passage.setSender(parcel.readString());
    passage.setTypingTime(parcel.readInt());
    passage.setThinkingTime(parcel.readInt());
    passage.setCharacterStatusOnline(parcel.readString());
    passage.setCharacterStatusOffline(parcel.readString());
    passage.setDecisionTimer(parcel.readInt());
    passage.setDefaultDecisionLink(parcel.readString());
    passage.setNextMessageDelay(parcel.readInt());
    passage.setUserJoined(parcel.readString());
    passage.setUserLeft(parcel.readString());
    passage.setGameOver(parcel.readString());
    passage.setCheckPointName(parcel.readString());
    passage.setFileName(parcel.readString());
    passage.setTimeMessageIsRead(parcel.readInt());
    passage.setTimestamp(parcel.readString());
    passage.setItemPosition(parcel.readLong());
    passage.setConditionPassageVisited(parcel.readString());
    passage.setConditionLinkTrue(parcel.readString());
    passage.setConditionLinkFalse(parcel.readString());
    identityMap.put(identity, passage);
    return passage;
  }
}
