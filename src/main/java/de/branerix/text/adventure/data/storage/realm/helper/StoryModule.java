/*
 * Limits a Realm schema to Passage and Link; the story configuration uses it.
 */
package de.branerix.text.adventure.data.storage.realm.helper;

import de.branerix.text.adventure.data.storage.realm.model.Link;
import de.branerix.text.adventure.data.storage.realm.model.Passage;

import io.realm.annotations.RealmModule;

@RealmModule(
		classes = {
				Passage.class,
				Link.class
		}
)
public class StoryModule {
}
