// Stand-in: R8's name for RxJava 2's Flowable statics; d is the served Flowable.bufferSize().
package d9;

import io.reactivex.Flowable;

public final class c {
    public static final int d = Flowable.bufferSize();
}
