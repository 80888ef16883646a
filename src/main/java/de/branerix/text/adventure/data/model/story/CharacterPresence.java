/*
 * Displayable item holding one content string set at construction.
 */
package de.branerix.text.adventure.data.model.story;

public class CharacterPresence implements DisplayableItem {
    public String content;

    public CharacterPresence(String content) {
        this.content = content;
    }
}
