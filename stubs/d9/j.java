// Stand-in: R8's name for RxJava 2's Scheduler; hands every worker on to the served scheduler it wraps.
package d9;

import io.reactivex.Scheduler;

public class j extends Scheduler {
    public final Scheduler scheduler;

    public j(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }
}
