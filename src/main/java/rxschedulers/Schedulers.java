package rxschedulers;

import java.util.concurrent.Callable;

import rxcore.RxScheduler;
import rxplugins.PluginHooks;

/**
 * Shared schedulers built once in the static block, each passed through PluginHooks.initScheduler.
 */
public final class Schedulers {

    public static final RxScheduler COMPUTATION;
    public static final RxScheduler IO;

    static {
        // The new-thread and single results are not stored; only IO and COMPUTATION keep the
        // schedulers returned to them.
        PluginHooks.initScheduler(new NewThreadSupplier());
        IO = PluginHooks.initScheduler(new IoSupplier());
        COMPUTATION = PluginHooks.initScheduler(new ComputationSupplier());
        // Reading this field makes sure its scheduler class is initialized here
        int trampoline = io.reactivex.internal.schedulers.h.b;
        PluginHooks.initScheduler(new SingleSupplier());
    }

    /**
     * Holder classes delay building each scheduler until its supplier first runs, and class
     * initialization makes that happen only once.
     */
    public static final class ComputationHolder {
        public static final io.reactivex.internal.schedulers.c DEFAULT = new io.reactivex.internal.schedulers.c();
    }

    public static final class ComputationSupplier implements Callable {
        @Override
        public final Object call() throws Exception {
            return ComputationHolder.DEFAULT;
        }
    }

    public static final class IoHolder {
        public static final io.reactivex.internal.schedulers.a_2 DEFAULT = new io.reactivex.internal.schedulers.a_2();
    }

    public static final class IoSupplier implements Callable {
        @Override
        public final Object call() throws Exception {
            return IoHolder.DEFAULT;
        }
    }

    public static final class NewThreadHolder {
        public static final io.reactivex.internal.schedulers.g_2 DEFAULT = new io.reactivex.internal.schedulers.g_2();
    }

    public static final class NewThreadSupplier implements Callable {
        @Override
        public final Object call() throws Exception {
            return NewThreadHolder.DEFAULT;
        }
    }

    public static final class SingleHolder {
        public static final io.reactivex.internal.schedulers.d_2 DEFAULT = new io.reactivex.internal.schedulers.d_2();
    }

    public static final class SingleSupplier implements Callable {
        @Override
        public final Object call() throws Exception {
            return SingleHolder.DEFAULT;
        }
    }

}
