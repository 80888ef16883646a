/*
 * Displayable question-and-answer pair stored as two int values; each setter returns this, so
 * calls can be chained.
 */
package de.branerix.text.adventure.data.model.about;

import de.branerix.text.adventure.data.model.story.DisplayableItem;

public class Interview implements DisplayableItem {
    public int question;
    public int answer;

    public Interview setQuestion(int question) {
        this.question = question;
        return this;
    }

    public Interview setAnswer(int answer) {
        this.answer = answer;
        return this;
    }
}
