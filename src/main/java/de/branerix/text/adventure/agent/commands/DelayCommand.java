/*
 * Waits a given number of milliseconds on the director's thread, then asks the agent to move on to
 * the passage named by link. The setters return the command so calls can be chained.
 */
package de.branerix.text.adventure.agent.commands;

import com.common.android.utils.logging.Logger;

import de.branerix.text.adventure.agent.Agent;
import de.branerix.text.adventure.agent.Command;

/**
 * Delay by milliseconds.
 */
public class DelayCommand implements Command {

    private long timeForNextMessage;
    private String link;
    private boolean isCanceled;
    private static final String TAG = "DelayCommand";

    public DelayCommand setTimeForNextMessage(long timeForNextMessage) {
        this.timeForNextMessage = timeForNextMessage;
        return this;
    }

    @Override
    public void apply(Agent agent) {
        try {
            Thread.sleep(timeForNextMessage);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // restore the flag cleared by sleep() so the director's loop ends
            Thread.currentThread().interrupt();
        }
        // Director.stop() cancels before it interrupts, so a delay cut short by stop lands here
        // and the agent is not asked for the next passage.
        if (isCanceled) {
            return;
        }
        agent.nextPassage(link);
    }

    @Override
    public void undo(Agent agent) {
        Logger.v(TAG, "[undo] " + agent);
    }

    @Override
    public void cancel() {
        isCanceled = true;
    }

    public DelayCommand setLink(String link) {
        this.link = link;
        return this;
    }
}
