/*
 * Android Parcelable wrapper for GameOver built on Parceler's IdentityCollection. writeToParcel
 * starts a fresh identity map and calls write, which writes an int id and, the first time an
 * object is seen, its end string. read reverses this, and CREATOR passes the result of read into a
 * new wrapper. The field order in write and read must match.
 */
package de.branerix.text.adventure.data.model.story;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GameOver$$Parcelable
    implements Parcelable, ParcelWrapper<de.branerix.text.adventure.data.model.story.GameOver>
{

  private de.branerix.text.adventure.data.model.story.GameOver gameOver$$0;

  public GameOver$$Parcelable(de.branerix.text.adventure.data.model.story.GameOver gameOver$$2) {
    gameOver$$0 = gameOver$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(gameOver$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(de.branerix.text.adventure.data.model.story.GameOver gameOver$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // getKey gives -1 for an object not yet in the map; any other value means the object was
    // already written to this parcel, so only its id goes out.
    int identity$$0 = identityMap$$0.getKey(gameOver$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put registers the object and returns its new id, which is written before the field so read
      // can match later references.
      parcel$$1.writeInt(identityMap$$0.put(gameOver$$1));
      parcel$$1.writeString(gameOver$$1.end);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public de.branerix.text.adventure.data.model.story.GameOver getParcel() {
    return gameOver$$0;
  }

  public static de.branerix.text.adventure.data.model.story.GameOver read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    // A known id refers to an earlier object; a known id that is still reserved means that object
    // is still being built, and this is treated as a cycle.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((de.branerix.text.adventure.data.model.story.GameOver) identityMap$$1.get(identity$$1));
    } else {
      // A key is reserved and the empty instance is stored under it before its field is read;
      // afterwards the instance is also stored under the id from the parcel.
      int key = identityMap$$1.reserve();
      de.branerix.text.adventure.data.model.story.GameOver gameOver$$2 = new de.branerix.text.adventure.data.model.story.GameOver();
      identityMap$$1.put(key, gameOver$$2);
      gameOver$$2.end = ((java.lang.String) parcel$$2.readString());
      identityMap$$1.put(identity$$1, gameOver$$2);
      return gameOver$$2;
    }
  }

  public static final Parcelable.Creator<GameOver$$Parcelable> CREATOR = new Parcelable.Creator<GameOver$$Parcelable>() {
    @Override
    public GameOver$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new GameOver$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public GameOver$$Parcelable[] newArray(int size) {
      return new GameOver$$Parcelable[size];
    }
  };
}
