/*
 * Builds the three Realm configurations the app opens: the story database, whose schema is limited
 * to Passage and Link, the user's story progress, and debug logs. Each one deletes its file
 * instead of migrating when the schema version differs.
 */
package de.branerix.text.adventure.data.storage.realm;

import de.branerix.text.adventure.AppConfig;
import de.branerix.text.adventure.data.storage.realm.helper.StoryModule;

import io.realm.RealmConfiguration;

public class RealmConfig {

	private static RealmConfiguration userStoryConfiguration;

	public static RealmConfiguration getStoryRealmConfiguration() {
		return new RealmConfiguration.Builder()
				.name(AppConfig.STORY_DB_NAME)
				.schemaVersion(AppConfig.STORY_SCHEMA_VERSION)
				.modules(new StoryModule())
				.deleteRealmIfMigrationNeeded()
				.build();
	}

	public static RealmConfiguration getUserStoryRealmConfiguration() {
		// The user configuration is built once and then shared by every later call. The story and
		// debug configurations are rebuilt on each call.
		if(userStoryConfiguration == null) {

			userStoryConfiguration = new RealmConfiguration.Builder()
					.name(AppConfig.USER_STORY_DB_NAME)
					.schemaVersion(AppConfig.STORY_SCHEMA_VERSION)
					.deleteRealmIfMigrationNeeded()
					.build();
		}

		return userStoryConfiguration;
	}

	public static RealmConfiguration getDebugRealmConfiguration() {
		return new RealmConfiguration.Builder()
				.name(AppConfig.DEBUG_DB_NAME)
				.schemaVersion(1)
				.deleteRealmIfMigrationNeeded()
				.build();
	}
}
