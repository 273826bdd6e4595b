// Stand-in: R8's name for RxJava 2's Schedulers holder; b is the served io() scheduler.
package m9;

import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    public static final d9.j b = new d9.j(Schedulers.io());
}
