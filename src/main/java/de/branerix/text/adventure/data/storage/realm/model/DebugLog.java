/*
 * Realm model for one debug log entry: tag, message, calling code location, an extra text and a
 * creation time. RealmLogHelper fills one entry per logged message and copies it into the debug
 * database.
 */
package de.branerix.text.adventure.data.storage.realm.model;

import io.realm.DebugLogRealmProxyInterface;
import io.realm.RealmObject;

/**
 * There is no primary key, so identical entries are kept as separate objects.
 */
public class DebugLog extends RealmObject implements DebugLogRealmProxyInterface {

	public String tag;
	public String message;
	public String line;
	public String other;
	/**
	 * Milliseconds since the epoch, as given by System.currentTimeMillis in setMessage. It stays
	 * zero until a message or a time is set.
	 */
	public long timestamp;

	/**
	 * Field name for queries or sorting on the time an entry was made.
	 */
	public static final String TIMESTAMP_FIELD = "timestamp";

	public String getTag() {
		return realmGet$tag();
	}

	public DebugLog setTag(String tag) {
		realmSet$tag(tag);
		return this;
	}

	public String getMessage() {
		return realmGet$message();
	}

	public DebugLog setMessage(String message) {
		realmSet$message(message);
		// Setting a message also stamps the current time. A later setTimestamp call therefore
		// overrides it, while an earlier one is lost.
		setTimestamp(System.currentTimeMillis());
		return this;
	}

	public String getLine() {
		return realmGet$line();
	}

	public DebugLog setLine(String line) {
		realmSet$line(line);
		return this;
	}

	public String getOther() {
		return realmGet$other();
	}

	public DebugLog setOther(String other) {
		realmSet$other(other);
		return this;
	}

	public long getTimestamp() {
		return realmGet$timestamp();
	}

	public DebugLog setTimestamp(long timestamp) {
		realmSet$timestamp(timestamp);
		return this;
	}

	/**
	 * The timestamp is not part of this text; read it through getTimestamp.
	 */
	@Override
	public String toString() {
		return "DebugLog{" +
				"tag='" + realmGet$tag() + '\'' +
				", message='" + realmGet$message() + '\'' +
				", line='" + realmGet$line() + '\'' +
				", other='" + realmGet$other() + '\'' +
				'}';
	}

	// What Realm's bytecode transformer adds to a model class: the accessors of its fields. A managed
	// object (its generated proxy) overrides them to read and write its row.

	@Override
	public String realmGet$tag() {
		return tag;
	}

	@Override
	public void realmSet$tag(String value) {
		tag = value;
	}

	@Override
	public String realmGet$message() {
		return message;
	}

	@Override
	public void realmSet$message(String value) {
		message = value;
	}

	@Override
	public String realmGet$line() {
		return line;
	}

	@Override
	public void realmSet$line(String value) {
		line = value;
	}

	@Override
	public String realmGet$other() {
		return other;
	}

	@Override
	public void realmSet$other(String value) {
		other = value;
	}

	@Override
	public long realmGet$timestamp() {
		return timestamp;
	}

	@Override
	public void realmSet$timestamp(long value) {
		timestamp = value;
	}
}
