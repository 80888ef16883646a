/*
 * Displayable end-of-game item with one end string, made parcelable through Parceler's @Parcel
 * annotation.
 */
package de.branerix.text.adventure.data.model.story;

import org.parceler.Parcel;

@Parcel
public class GameOver implements DisplayableItem {
    public String end;

    public GameOver() {
    }

    public GameOver setEnd(String end) {
        this.end = end;
        return this;
    }
}
