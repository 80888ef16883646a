/*
 * Unit of work the director runs on its thread; each command can be canceled from another thread
 * and undone.
 */
package de.branerix.text.adventure.agent;

public interface Command {
    void apply(Agent agent);
    void cancel();
    void undo(Agent agent);
}
