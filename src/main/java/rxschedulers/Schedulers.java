/*
 * Builds the shared Rx schedulers once, when the class is first used. Each default scheduler sits
 * in its own holder class behind a Callable, and that Callable is handed to the matching
 * RxJavaPlugins init method, which may return the default or a replacement from a registered hook.
 * Only the I/O and computation results are kept in fields; the new-thread and single results are
 * discarded.
 */
package rxschedulers;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

/**
 * Shared schedulers built once in the static block, each passed through RxJavaPlugins' init hook.
 */
public final class Schedulers {

    /**
     * Whatever initComputationScheduler returned, so it can be a hook's scheduler rather than the
     * holder's.
     */
    public static final Scheduler COMPUTATION;
    public static final Scheduler IO;

    static {
        // The return value is not stored, so this class exposes no new-thread scheduler.
        RxJavaPlugins.initNewThreadScheduler(new NewThreadSupplier());
        IO = RxJavaPlugins.initIoScheduler(new IoSupplier());
        COMPUTATION = RxJavaPlugins.initComputationScheduler(new ComputationSupplier());
        // Reading the instance makes sure the trampoline scheduler class is initialized here
        TrampolineScheduler trampoline = TrampolineScheduler.instance();
        // The single scheduler goes through its plugin hook the same way, and its result is
        // discarded too.
        RxJavaPlugins.initSingleScheduler(new SingleSupplier());
    }

    /**
     * Holder classes hold one static instance each, which the JVM builds when the holder is first
     * used, namely inside the matching supplier's call.
     */
    public static final class ComputationHolder {
        public static final ComputationScheduler DEFAULT = new ComputationScheduler();
    }

    /**
     * Each supplier returns the same holder instance on every call, so repeated calls never make a
     * second scheduler.
     */
    public static final class ComputationSupplier implements Callable {
        @Override
        public final Object call() throws Exception {
            return ComputationHolder.DEFAULT;
        }
    }

    public static final class IoHolder {
        public static final IoScheduler DEFAULT = new IoScheduler();
    }

    public static final class IoSupplier implements Callable {
        @Override
        public final Object call() throws Exception {
            return IoHolder.DEFAULT;
        }
    }

    public static final class NewThreadHolder {
        public static final NewThreadScheduler DEFAULT = new NewThreadScheduler();
    }

    public static final class NewThreadSupplier implements Callable {
        @Override
        public final Object call() throws Exception {
            return NewThreadHolder.DEFAULT;
        }
    }

    public static final class SingleHolder {
        public static final SingleScheduler DEFAULT = new SingleScheduler();
    }

    public static final class SingleSupplier implements Callable {
        @Override
        public final Object call() throws Exception {
            return SingleHolder.DEFAULT;
        }
    }

}
