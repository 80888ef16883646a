/*
 * Declares an event type that has no fields or methods.
 */
package de.branerix.text.adventure.data.bus;

public class StatusEvent {
}
