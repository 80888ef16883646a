/*
 * Empty marker interface implemented by the displayable message and about types.
 */
package de.branerix.text.adventure.data.model.story;

public interface DisplayableItem {
}
