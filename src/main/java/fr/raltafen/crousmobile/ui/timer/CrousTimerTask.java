/*
 * Wraps a java.util.Timer so that one TimerTaskExecution runs after a delay, either once or at a
 * fixed interval. Every start goes through createTimer, which cancels the previous timer first, so
 * each instance has at most one active schedule. The period field tells a one-shot run (0) from a
 * repeating one (>0).
 */
package fr.raltafen.crousmobile.ui.timer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One-shot or repeating timer that calls back a {@link TimerTaskExecution}.
 */
public class CrousTimerTask {

    private Timer timer = null;
    private TimerTask task = null;
    private long period = 0;
    private TimerTaskExecution executionScreen;

    public CrousTimerTask(TimerTaskExecution executionScreen) {
        this.executionScreen = executionScreen;
    }

    /**
     * Runs on the Timer's background thread. A one-shot run releases its timer before execute, so
     * execute may start a new schedule that nothing cancels afterwards.
     */
    private void callBack() {
        if (period == 0) {
            cancel();
        }
        executionScreen.execute();
    }

    private Timer createTimer() {
        cancel();
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                callBack();
            }
        };
        return timer;
    }

    public boolean isRepeat() {
        return period > 0;
    }

    /**
     * Resets period to 0 only when a timer exists, so isRepeat turns false after cancelling.
     */
    public void cancel() {
        if (timer != null) {
            task.cancel();
            task = null;
            timer.cancel();
            timer = null;
            period = 0;
        }
    }

    public void startForDuration(long duration) {
        createTimer().schedule(task, duration);
    }

    public void startForDuration(long duration, long newInterval) {
        // Timer.schedule rejects a period below 1, so a value such as 0 or -5 becomes 1 ms.
        long interval = Math.max(newInterval, 1);
        // Set before scheduling, so that a first run without delay already sees a repeating timer.
        createTimer();
        period = interval;
        timer.schedule(task, duration, interval);
    }
}
