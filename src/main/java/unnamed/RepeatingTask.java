/*
 * Runs a task on a Handler at a fixed interval: runNow fires it at once, each run schedules the
 * next one, and stop removes the pending run.
 */
package unnamed;

import android.os.Handler;

public class RepeatingTask {
    Handler handler;
    int intervalMillis;
    Runnable task = new RepeatingTaskRunnable(this);

    public RepeatingTask(Handler handler, int intervalSeconds) {
        this.handler = handler;
        intervalMillis = intervalSeconds * 1000;
    }

    public void runNow() {
        task.run();
    }

    public void stop() {
        handler.removeCallbacks(task);
    }
}
