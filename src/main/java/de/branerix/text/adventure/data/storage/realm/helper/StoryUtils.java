/*
 * Creates, empties and deletes the story and user story databases configured in RealmConfig.
 * Methods that open an instance close it before returning.
 */
package de.branerix.text.adventure.data.storage.realm.helper;

import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.model.Checkpoint;
import de.branerix.text.adventure.data.storage.realm.model.Link;
import de.branerix.text.adventure.data.storage.realm.model.Passage;
import de.branerix.text.adventure.data.storage.realm.model.StoryState;

import io.realm.Realm;
import io.realm.RealmResults;

public class StoryUtils {

	public static void setupUserStoryStateRealm() {
		Realm realm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());

		// A StoryState is added only when none exists, so repeated setup calls still leave one
		// object.
		if (realm.where(StoryState.class).findFirst() == null) {
			realm.executeTransaction(realm1 -> {
				realm.createObject(StoryState.class);
			});
		}

		realm.close();
	}

	public static void deleteStoryRealm() {
		// Removes the database files. Realm refuses this while any instance of the configuration
		// is still open.
		Realm.deleteRealm(RealmConfig.getStoryRealmConfiguration());
	}

	public static void clearStoryRealm() {
		Realm realm = Realm.getInstance(RealmConfig.getStoryRealmConfiguration());

		// Only Passage objects are removed here; Link objects stay in the story database.
		final RealmResults<Passage> passages = realm.where(Passage.class).findAll();
		realm.executeTransaction(realm1 -> passages.deleteAllFromRealm());

		realm.close();
	}

	public static void deleteUserStoryRealm() {
		Realm.deleteRealm(RealmConfig.getUserStoryRealmConfiguration());
	}

	public static void clearUserStoryRealm() {
		Realm realm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());

		final RealmResults<Passage> passages = realm.where(Passage.class).findAll();
		final RealmResults<StoryState> storyStates = realm.where(StoryState.class).findAll();
		final RealmResults<Link> links = realm.where(Link.class).findAll();
		final RealmResults<Checkpoint> checkpoints = realm.where(Checkpoint.class).findAll();
		// All four classes are removed in one transaction, so either every table is emptied or
		// none is.
		realm.executeTransaction(realm1 -> {
			passages.deleteAllFromRealm();
			storyStates.deleteAllFromRealm();
			links.deleteAllFromRealm();
			checkpoints.deleteAllFromRealm();
		});

		realm.close();
	}
}
