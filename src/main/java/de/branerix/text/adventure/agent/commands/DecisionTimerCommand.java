/*
 * Holds the director's thread for a set number of seconds and reports nothing to the agent; the
 * setters return the command so calls can be chained.
 */
package de.branerix.text.adventure.agent.commands;

import com.common.android.utils.logging.Logger;

import de.branerix.text.adventure.agent.Agent;
import de.branerix.text.adventure.agent.Command;

public class DecisionTimerCommand implements Command{

    private static final String TAG = "DecisionTimerCommand";
    private int decisionTimer;
    private long position;

    @Override
    public void apply(Agent agent) {
        try {
            // Seconds are converted to milliseconds: a timer of 5 blocks for 5000 ms. Later
            // commands in the queue wait until it ends.
            Thread.sleep(decisionTimer * 1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // restore the flag cleared by sleep() so the director's loop ends
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public void undo(Agent agent) {
        Logger.v(TAG, "[undo] " + agent);
    }

    public DecisionTimerCommand setDecisionTimer(int decisionTimer) {
        this.decisionTimer = decisionTimer;
        return this;
    }

    public DecisionTimerCommand setPosition(long position) {
        this.position = position;
        return this;
    }
}
