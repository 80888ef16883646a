/*
 * Record of one saved passage: its link string, a timestamp kept as a string, and the item
 * position as a long. toString prints all three, with the strings quoted, for logging.
 */
package de.branerix.text.adventure.data.model.save;

public class SavePassage {
    public String passageLink;
    public String timestamp;
    public long itemPosition;

    public SavePassage(String passageLink, String timestamp, long itemPosition) {
        this.passageLink = passageLink;
        this.timestamp = timestamp;
        this.itemPosition = itemPosition;
    }

    @Override
    public String toString() {
        return "SavePassage{" +
                "passageLink='" + passageLink + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", itemPosition=" + itemPosition +
                '}';
    }
}
