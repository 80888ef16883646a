/*
 * Android Parcelable wrapper for UserTextMessage built on Parceler's IdentityCollection.
 * writeToParcel calls write with a fresh map. write emits an int id and, the first time an object
 * is seen, dividerTime, isRead and description in that order, and read must consume them in the
 * same order. CREATOR rebuilds the message through read and wraps it in a new wrapper.
 */
package de.branerix.text.adventure.data.model.story;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserTextMessage$$Parcelable
    implements Parcelable, ParcelWrapper<de.branerix.text.adventure.data.model.story.UserTextMessage>
{

  private de.branerix.text.adventure.data.model.story.UserTextMessage userTextMessage$$0;

  public UserTextMessage$$Parcelable(de.branerix.text.adventure.data.model.story.UserTextMessage userTextMessage$$2) {
    userTextMessage$$0 = userTextMessage$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(userTextMessage$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(de.branerix.text.adventure.data.model.story.UserTextMessage userTextMessage$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // A -1 from getKey means the object has not been written yet; otherwise only the earlier id is
    // written, so shared references come back as one object.
    int identity$$0 = identityMap$$0.getKey(userTextMessage$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(userTextMessage$$1));
      parcel$$1.writeString(userTextMessage$$1.dividerTime);
      // The boolean is written as an int, 1 for true and 0 for false; read maps only 1 back to
      // true, so any other value becomes false.
      parcel$$1.writeInt(userTextMessage$$1.isRead ? 1 : 0);
      parcel$$1.writeString(userTextMessage$$1.description);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public de.branerix.text.adventure.data.model.story.UserTextMessage getParcel() {
    return userTextMessage$$0;
  }

  public static de.branerix.text.adventure.data.model.story.UserTextMessage read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    // A known id returns the earlier instance; a known id that is still reserved means that
    // instance is still being filled, and reading stops with an exception.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((de.branerix.text.adventure.data.model.story.UserTextMessage) identityMap$$1.get(identity$$1));
    } else {
      // The key is reserved and the empty instance stored before any field is read, so it is
      // registered early; it is stored again under the parcel's id once the fields are filled.
      int key = identityMap$$1.reserve();
      de.branerix.text.adventure.data.model.story.UserTextMessage userTextMessage$$2 = new de.branerix.text.adventure.data.model.story.UserTextMessage();
      identityMap$$1.put(key, userTextMessage$$2);
      userTextMessage$$2.dividerTime = ((java.lang.String) parcel$$2.readString());
      userTextMessage$$2.isRead = ((parcel$$2.readInt()) == 1);
      userTextMessage$$2.description = ((java.lang.String) parcel$$2.readString());
      identityMap$$1.put(identity$$1, userTextMessage$$2);
      return userTextMessage$$2;
    }
  }

  public static final Parcelable.Creator<UserTextMessage$$Parcelable> CREATOR = new Parcelable.Creator<UserTextMessage$$Parcelable>() {
    @Override
    public UserTextMessage$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new UserTextMessage$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public UserTextMessage$$Parcelable[] newArray(int size) {
      return new UserTextMessage$$Parcelable[size];
    }
  };
}
