/*
 * Displayable message written by the user, holding a read flag, a description and a divider time.
 * The no-argument constructor is the one the Parcelable wrapper uses when it rebuilds a message.
 */
package de.branerix.text.adventure.data.model.story;

import org.parceler.Parcel;

@Parcel
public class UserTextMessage implements DisplayableItem {
    public boolean isRead;
    public String description;
    public String dividerTime;

    public UserTextMessage() {
    }

    public UserTextMessage(String description, boolean isRead) {
        this.description = description;
        this.isRead = isRead;
    }

    public UserTextMessage setDividerTime(String dividerTime) {
        this.dividerTime = dividerTime;
        return this;
    }
}
