/*
 * Wrapper around one content string; the no-argument constructor leaves content null.
 */
package de.branerix.text.adventure.data.model.story;

public class DescriptionText {
    public String content;

    public DescriptionText(String content) {
        this.content = content;
    }

    public DescriptionText() {
    }
}
