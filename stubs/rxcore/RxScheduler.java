/*
 * Stand-in: the renamed RxJava scheduler type of the first commit's Schedulers. It hands the work on
 * to an RxJava 2 scheduler.
 */
package rxcore;

import io.reactivex.Scheduler;

public class RxScheduler extends Scheduler {
    public final Scheduler scheduler;

    public RxScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }

    @Override
    public void start() {
        scheduler.start();
    }

    @Override
    public void shutdown() {
        scheduler.shutdown();
    }
}
