package de.branerix.text.adventure.data.storage.realm.model;

import io.realm.LinkRealmProxy;
import io.realm.RealmObject;

import org.parceler.Parcel;

/**
 * Bean serialization through accessors. Listing LinkRealmProxy lets Realm-managed instances be
 * wrapped as Link.
 */
@Parcel(
		implementations = {LinkRealmProxy.class},
		value = Parcel.Serialization.BEAN,
		analyze = {Link.class}
)
public class Link extends RealmObject {

	public String decisionIcon;
	public String decisionText;
	public String link;
	public long pid;

	// Field name for queries. It must stay equal to the name of the link field.
	public static final String LINK = "link";

	@Override
	public String toString() {
		return "LinkRealm{" +
				"decisionText='" + decisionText + '\'' +
				", decisionIcon='" + decisionIcon + '\'' +
				", link='" + link + '\'' +
				", pid='" + pid + '\'' +
				'}';
	}
}
