/*
 * Displayable item type that declares no fields or methods.
 */
package de.branerix.text.adventure.data.model.about;

import de.branerix.text.adventure.data.model.story.DisplayableItem;

public class Social implements DisplayableItem {
}
