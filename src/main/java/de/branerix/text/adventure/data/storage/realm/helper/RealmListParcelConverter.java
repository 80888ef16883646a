package de.branerix.text.adventure.data.storage.realm.helper;

import io.realm.RealmList;
import io.realm.RealmObject;

import org.parceler.converter.CollectionParcelConverter;

/**
 * Parceler's collection converter for RealmList fields: items are written and read one by one by
 * the subclass, and read back into a new unmanaged RealmList.
 */
public abstract class RealmListParcelConverter<T extends RealmObject> extends CollectionParcelConverter<T, RealmList<T>> {

	@Override
	public RealmList<T> createCollection() {
		return new RealmList<T>();
	}
}
