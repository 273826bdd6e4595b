/*
 * Stand-in: the renamed RxJava plugin hook that makes each shared scheduler from its supplier.
 */
package rxplugins;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.Callable;

import rxcore.RxScheduler;

public final class PluginHooks {
    public static RxScheduler initScheduler(Callable supplier) {
        try {
            RxScheduler scheduler = (RxScheduler) supplier.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable result can't be null");
            }
            return scheduler;
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }
}
