/*
 * Callbacks through which commands report story progress, status, presence and read updates to the
 * screen side.
 */
package de.branerix.text.adventure.agent;

public interface Agent {
    void nextPassage(String link);
    void writeStory(long position);
    void writeState(boolean isStatus);
    void writePresenceUpdate(long position);
    void writeMessageRead(long position);
}
