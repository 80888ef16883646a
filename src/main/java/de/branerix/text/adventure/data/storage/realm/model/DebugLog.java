package de.branerix.text.adventure.data.storage.realm.model;

import io.realm.RealmObject;

/**
 * No primary key, so each copyToRealm adds a new entry.
 */
public class DebugLog extends RealmObject {

	public String tag;
	public String message;
	public String line;
	public String other;
	public long timestamp;

	/**
	 * Must stay equal to the name of the timestamp field, which is used for queries and sorting.
	 */
	public static final String TIMESTAMP_FIELD = "timestamp";

	public String getTag() {
		return tag;
	}

	public DebugLog setTag(String tag) {
		this.tag = tag;
		return this;
	}

	public String getMessage() {
		return message;
	}

	public DebugLog setMessage(String message) {
		this.message = message;
		// Setting the message also stamps the current time. Calling setTimestamp afterwards
		// overrides that time.
		setTimestamp(System.currentTimeMillis());
		return this;
	}

	public String getLine() {
		return line;
	}

	public DebugLog setLine(String line) {
		this.line = line;
		return this;
	}

	public String getOther() {
		return other;
	}

	public DebugLog setOther(String other) {
		this.other = other;
		return this;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public DebugLog setTimestamp(long timestamp) {
		this.timestamp = timestamp;
		return this;
	}

	@Override
	public String toString() {
		return "DebugLog{" +
				"tag='" + tag + '\'' +
				", message='" + message + '\'' +
				", line='" + line + '\'' +
				", other='" + other + '\'' +
				'}';
	}
}
