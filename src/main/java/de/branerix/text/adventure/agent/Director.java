/*
 * Runs queued commands one at a time, in the order they were added, on a single background thread
 * that owns a Looper. Callers set the agent, add commands and call start. Each apply receives the
 * agent field as it is when that command runs. stop cancels the command currently running, found
 * through a weak reference the loop keeps, and then interrupts the thread. The loop ends once the
 * current command returns or its blocking call is interrupted.
 */
package de.branerix.text.adventure.agent;

import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

public class Director {

    public static final String TAG = "Director";
    /**
     * Unbounded first-in-first-out queue; take() blocks the worker until a command arrives.
     */
    private final LinkedBlockingQueue<Command> queue = new LinkedBlockingQueue<>();
    /**
     * Points to the command last taken, so stop() can cancel it from the calling thread.
     */
    private WeakReference<Command> commandWeakReference;
    Thread thread;
    Agent agent;

    public void start() {
        // Only one worker thread exists at a time; calling start again while running does nothing.
        if (isRunning()) return;
        thread = new Thread(createProcess(), TAG);
        thread.start();
    }

    /**
     * Terminate the Process and the Thread.
     */
    public void stop() {
        // Cancel comes before the interrupt, so a command woken by the interrupt already sees its
        // cancel flag and skips its agent calls.
        if (commandWeakReference != null && commandWeakReference.get() != null) {
            commandWeakReference.get().cancel();
        }
        stopThread();
    }

    private void stopThread() {
        if (thread == null) return;
        try {
            thread.interrupt();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Clearing the field makes isRunning() false, so a later start() creates a fresh thread.
        thread = null;
    }

    private Runnable createProcess() {
        return () -> {
            // Gives this thread a Looper, which the quit at the end relies on; without it
            // myLooper() would return null there.
            Looper.prepare();
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    commandWeakReference = new WeakReference<>(queue.take());
                    Command command = commandWeakReference.get();
                    command.apply(agent);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // restore the flag cleared by take() so the loop ends
                    Thread.currentThread().interrupt();
                }
            }
            // Quit first, so loop() returns once what was posted to this thread has run, and the
            // thread ends.
            Looper.myLooper().quitSafely();
            Looper.loop();
        };
    }

    public void add(Command... commands) {
        queue.addAll(Arrays.asList(commands));
    }

    public void setAgent(Agent agent) {
        this.agent = agent;
    }

    public boolean isRunning() {
        return !(thread == null || thread.isInterrupted());
    }
}
