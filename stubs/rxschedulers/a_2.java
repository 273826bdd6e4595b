// Stand-in: R8's name for RxJava 2's Schedulers; a = computation(), b = io() of the served library.
package rxschedulers;

import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    public static final d9.j a = new d9.j(Schedulers.computation());
    public static final d9.j b = new d9.j(Schedulers.io());
}
