/*
 * Chat item for a bot text message. copyRealm takes the title from the passage sender and wraps
 * the passage text in a new DescriptionText; dividerTime is set separately, and both methods
 * return this.
 */
package de.branerix.text.adventure.data.model.story;

import de.branerix.text.adventure.data.storage.realm.model.Passage;

public class BotTextMessage implements DisplayableItem {
    public String title;
    public DescriptionText description;
    public String dividerTime;

    public BotTextMessage copyRealm(Passage passage) {
        this.title = passage.realmGet$sender();
        this.description = new DescriptionText(passage.realmGet$text());
        return this;
    }

    public BotTextMessage setDividerTime(String dividerTime) {
        this.dividerTime = dividerTime;
        return this;
    }
}
