package de.branerix.text.adventure.data.storage.realm.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Link$$Parcelable implements Parcelable, ParcelWrapper<Link> {

	public static final Creator<Link$$Parcelable> CREATOR = new Creator<Link$$Parcelable>() {
		@Override
		public Link$$Parcelable createFromParcel(Parcel parcel) {
			// Each top-level parcel starts with a new IdentityCollection, so identities match only
			// within one parcel.
			return new Link$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public Link$$Parcelable[] newArray(int size) {
			return new Link$$Parcelable[size];
		}
	};
	private Link link;

	public Link$$Parcelable(Link link) {
		this.link = link;
	}

	@Override
	public void writeToParcel(Parcel parcel$$, int flags) {
		write(link, parcel$$, flags, new IdentityCollection());
	}

	/**
	 * An int identity is written, followed by the Link's bean properties the first time it appears.
	 * A repeated instance gets its earlier number.
	 */
	public static void write(Link link, Parcel parcel$$, int flags, IdentityCollection identityMap$$) {
		int identity$$ = identityMap$$.getKey(link);
		if(identity$$ != -1) {
			parcel$$.writeInt(identity$$);
		} else {
			parcel$$.writeInt(identityMap$$.put(link));
			parcel$$.writeString(link.getDecisionIcon());
			parcel$$.writeString(link.getDecisionText());
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public Link getParcel() {
		return link;
	}

	/**
	 * A known identity returns the instance already read. An unknown one gets a new Link with the
	 * properties read in write order, stored under a reserved key and under the identity read.
	 */
	public static Link read(Parcel parcel$$, IdentityCollection identityMap$$) {
		int identity$$ = parcel$$.readInt();
		if(identityMap$$.containsKey(identity$$)) {
			// A reserved identity means that instance is still being built. The reference loop
			// cannot be resolved, so reading stops.
			if(identityMap$$.isReserved(identity$$)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization " + "cannot continue.  This error is most likely due to using @ParcelConstructor or " + "@ParcelFactory.");
			}
			return (Link) identityMap$$.get(identity$$);
		} else {
			int key$$ = identityMap$$.reserve();
			Link link = new Link();
			identityMap$$.put(key$$, link);
			link.setDecisionIcon(parcel$$.readString());
			link.setDecisionText(parcel$$.readString());
			identityMap$$.put(identity$$, link);
			return link;
		}
	}
}
