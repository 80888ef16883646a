/*
 * Realm model for a saved checkpoint: a pid, a name and a position. Its chained setters go through
 * the realm accessors, so they also work on managed objects.
 */
package de.branerix.text.adventure.data.storage.realm.model;

import io.realm.CheckpointRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Checkpoint extends RealmObject implements CheckpointRealmProxyInterface {

	/**
	 * Primary key: within one Realm at most one Checkpoint has a given pid, and copyToRealm of a
	 * second one with the same pid fails.
	 */
	@PrimaryKey
	public long pid;

	public String checkPointName;

	/**
	 * Field name used when building queries on position.
	 */
	public static final String POSITION = "position";

	public long position;

	public long getPosition() {
		return realmGet$position();
	}

	/**
	 * Setters return this so calls can be chained, as in new
	 * Checkpoint().setPid(3).setPosition(10).
	 */
	public Checkpoint setPosition(long position) {
		realmSet$position(position);
		return this;
	}

	public long getPid() {
		return realmGet$pid();
	}

	public Checkpoint setPid(long pid) {
		realmSet$pid(pid);

		return this;
	}

	public String getCheckPointName() {
		return realmGet$checkPointName();
	}

	public Checkpoint setCheckPointName(String checkPointName) {
		realmSet$checkPointName(checkPointName);
		return this;
	}

	@Override
	public String toString() {
		return "RevivePassageRealm{" +
				"pid='" + realmGet$pid() + '\'' +
				", checkPointName='" + realmGet$checkPointName() + '\'' +
				", position=" + realmGet$position() +
				'}';
	}

	// What Realm's bytecode transformer adds to a model class: the accessors of its fields. A managed
	// object (its generated proxy) overrides them to read and write its row.

	@Override
	public long realmGet$pid() {
		return pid;
	}

	@Override
	public void realmSet$pid(long value) {
		pid = value;
	}

	@Override
	public String realmGet$checkPointName() {
		return checkPointName;
	}

	@Override
	public void realmSet$checkPointName(String value) {
		checkPointName = value;
	}

	@Override
	public long realmGet$position() {
		return position;
	}

	@Override
	public void realmSet$position(long value) {
		position = value;
	}
}
