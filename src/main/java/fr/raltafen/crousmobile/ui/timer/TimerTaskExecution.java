/*
 * Callback that CrousTimerTask invokes on its timer thread.
 */
package fr.raltafen.crousmobile.ui.timer;

public interface TimerTaskExecution {

    public void execute();
}
