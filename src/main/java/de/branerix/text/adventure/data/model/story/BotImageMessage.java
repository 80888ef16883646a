/*
 * Chat item for an image sent by the bot. copyRealm fills title from the passage sender and
 * fileName from the passage, leaving dividerTime to setDividerTime; both return this for chaining.
 */
package de.branerix.text.adventure.data.model.story;

import de.branerix.text.adventure.data.storage.realm.model.Passage;

public class BotImageMessage implements DisplayableItem {
    public String title;
    public String fileName;
    public String dividerTime;

    public BotImageMessage copyRealm(Passage passage) {
        this.title = passage.realmGet$sender();
        this.fileName = passage.realmGet$fileName();

        return this;
    }

    public BotImageMessage setDividerTime(String dividerTime) {
        this.dividerTime = dividerTime;
        return this;
    }
}
