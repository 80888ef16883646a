/*
 * Realm model for one way out of a passage: a link value, a pid, and the choice's text and icon.
 * It can be parcelled through Parceler in bean mode, which uses getter and setter pairs.
 */
package de.branerix.text.adventure.data.storage.realm.model;

import io.realm.LinkRealmProxy;
import io.realm.LinkRealmProxyInterface;
import io.realm.RealmObject;

import org.parceler.Parcel;

/**
 * Listing LinkRealmProxy lets managed links be parcelled as well. Only decisionIcon and
 * decisionText have bean accessors, so only they cross a parcel, as Link$$Parcelable shows. Link
 * and pid come back unset.
 */
@Parcel(
		implementations = {LinkRealmProxy.class},
		value = Parcel.Serialization.BEAN,
		analyze = {Link.class}
)
public class Link extends RealmObject implements LinkRealmProxyInterface {

	public String decisionIcon;
	public String decisionText;
	// PassageUtils returns this value as the next link when a passage has a single link without
	// decision text. It is also the value checked against the game-over constants.
	public String link;
	public long pid;

	public static final String LINK = "link";

	public String getDecisionIcon() {
		return realmGet$decisionIcon();
	}

	public Link setDecisionIcon(String decisionIcon) {
		realmSet$decisionIcon(decisionIcon);
		return this;
	}

	public String getDecisionText() {
		return realmGet$decisionText();
	}

	public Link setDecisionText(String decisionText) {
		realmSet$decisionText(decisionText);
		return this;
	}

	@Override
	public String toString() {
		return "LinkRealm{" +
				"decisionText='" + realmGet$decisionText() + '\'' +
				", decisionIcon='" + realmGet$decisionIcon() + '\'' +
				", link='" + realmGet$link() + '\'' +
				", pid='" + realmGet$pid() + '\'' +
				'}';
	}

	// What Realm's bytecode transformer adds to a model class: the accessors of its fields. A managed
	// object (its generated proxy) overrides them to read and write its row.

	@Override
	public String realmGet$decisionIcon() {
		return decisionIcon;
	}

	@Override
	public void realmSet$decisionIcon(String value) {
		decisionIcon = value;
	}

	@Override
	public String realmGet$decisionText() {
		return decisionText;
	}

	@Override
	public void realmSet$decisionText(String value) {
		decisionText = value;
	}

	@Override
	public String realmGet$link() {
		return link;
	}

	@Override
	public void realmSet$link(String value) {
		link = value;
	}

	@Override
	public long realmGet$pid() {
		return pid;
	}

	@Override
	public void realmSet$pid(long value) {
		pid = value;
	}
}
