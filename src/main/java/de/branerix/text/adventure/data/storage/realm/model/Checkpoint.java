package de.branerix.text.adventure.data.storage.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * pid is the primary key, so at most one Checkpoint per pid is stored.
 */
public class Checkpoint extends RealmObject {

	@PrimaryKey
	public long pid;

	public String checkPointName;

	/**
	 * Field name for queries. It must stay equal to the name of the position field.
	 */
	public static final String POSITION = "position";

	public long position;

	public long getPosition() {
		return position;
	}

	/**
	 * Setters return this so calls can be chained.
	 */
	public Checkpoint setPosition(long position) {
		this.position = position;
		return this;
	}

	public long getPid() {
		return pid;
	}

	public Checkpoint setPid(long pid) {
		this.pid = pid;

		return this;
	}

	public String getCheckPointName() {
		return checkPointName;
	}

	public Checkpoint setCheckPointName(String checkPointName) {
		this.checkPointName = checkPointName;
		return this;
	}

	@Override
	public String toString() {
		return "RevivePassageRealm{" +
				"pid='" + pid + '\'' +
				", checkPointName='" + checkPointName + '\'' +
				", position=" + position +
				'}';
	}
}
