/*
 * Parcels each Link of a RealmList through Parceler. It wraps the Link on write and unwraps it
 * with Link's class loader on read.
 */
package de.branerix.text.adventure.data.storage.realm.helper;

import android.os.Parcel;

import de.branerix.text.adventure.data.storage.realm.model.Link;

import org.parceler.Parcels;

public class LinkListParcelConverter extends RealmListParcelConverter<Link> {

	@Override
	public void itemToParcel(Link input, Parcel parcel) {
		parcel.writeParcelable(Parcels.wrap(input), 0);
	}

	@Override
	public Link itemFromParcel(Parcel parcel) {
		return Parcels.unwrap(parcel.readParcelable(Link.class.getClassLoader()));
	}
}
