package unnamed;

/**
 * Each run sends one empty message to the handler and then schedules itself again.
 */
class RepeatingTaskRunnable implements Runnable {
    final RepeatingTask owner;

    RepeatingTaskRunnable(RepeatingTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Notify the handler, then schedule the next run
        owner.handler.sendMessage(owner.handler.obtainMessage());
        // Reposting itself keeps the cycle going until RepeatingTask.stop removes the pending run.
        owner.handler.postDelayed(owner.task, owner.intervalMillis);
    }
}
