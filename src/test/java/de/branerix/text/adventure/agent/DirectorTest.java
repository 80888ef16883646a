/*
 * Starts a Director with an agent that only records the links passed to nextPassage. It queues a
 * 60-second delay and then an immediate one, and stops the director while the worker sleeps in the
 * first. Waiting for TIMED_WAITING makes stop land inside that delay.
 */
package de.branerix.text.adventure.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import de.branerix.text.adventure.agent.commands.DelayCommand;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Stopping the director, as DirectorService does when it stops, ends its worker thread.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectorTest {

    @Test
    public void stopDuringADelayRunsNoQueuedCommandAndEndsTheWorker() throws Exception {
        List<String> links = new CopyOnWriteArrayList<>();
        Director director = new Director();
        director.setAgent(new Agent() {
            public void nextPassage(String link) {
                links.add(link);
            }

            public void writeStory(long position) {
            }

            public void writeState(boolean isStatus) {
            }

            public void writePresenceUpdate(long position) {
            }

            public void writeMessageRead(long position) {
            }
        });
        director.start();
        // The worker is captured right after start so the test can join it after stop.
        Thread worker = director.thread;
        director.add(new DelayCommand().setTimeForNextMessage(60_000).setLink("Back"),
                new DelayCommand().setTimeForNextMessage(0).setLink("Ranger"));
        while (worker.getState() != Thread.State.TIMED_WAITING) Thread.sleep(10);

        director.stop();
        // The join is bounded at five seconds, so a worker that does not end fails the assertion
        // instead of hanging the run.
        worker.join(5_000);

        assertFalse(worker.isAlive());
        // Neither "Back" nor "Ranger" reached the agent.
        assertEquals(0, links.size());
    }
}
