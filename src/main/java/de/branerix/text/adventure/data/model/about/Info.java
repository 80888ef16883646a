/*
 * Displayable about-screen entry holding three int values for title, text and image. Each one is
 * set through a chained setter that returns the same instance.
 */
package de.branerix.text.adventure.data.model.about;

import de.branerix.text.adventure.data.model.story.DisplayableItem;

public class Info implements DisplayableItem {
    public int title;
    public int text;
    public int image;

    public Info setTitle(int title) {
        this.title = title;
        return this;
    }

    public Info setText(int text) {
        this.text = text;
        return this;
    }

    public Info setImage(int image) {
        this.image = image;
        return this;
    }
}
