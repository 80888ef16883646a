/*
 * Wraps a StoryStateRealmProxy for parceling by handing it to the StoryState parcel wrapper's
 * constructor.
 */
package io.realm;

import de.branerix.text.adventure.data.storage.realm.model.StoryState$$Parcelable;

public class StoryStateRealmProxy$$Parcelable extends StoryState$$Parcelable {
    public StoryStateRealmProxy$$Parcelable(StoryStateRealmProxy storyState) {
        super(storyState);
    }
}
