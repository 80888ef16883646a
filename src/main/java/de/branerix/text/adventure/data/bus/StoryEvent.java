/*
 * Event object that pairs one of three integer type codes with an item position. The one-argument
 * constructor leaves position at its default of 0, and toString still prints that 0.
 */
package de.branerix.text.adventure.data.bus;

public class StoryEvent {
    public static final int UPDATE_PASSAGE_READ = 0;
    public static final int ADD_PASSAGE = 1;
    public static final int USER_PRESENCE = 2;

    public long position;
    public int eventType;

    public StoryEvent(int eventType, long position) {
        this.eventType = eventType;
        this.position = position;
    }

    public StoryEvent(int eventType) {
        this.eventType = eventType;
    }

    @Override
    public String toString() {
        return "StoryEvent{" +
                "eventType=" + eventType +
                ", position=" + position +
                '}';
    }
}
