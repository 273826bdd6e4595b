// Stand-in: R8's name for RxAndroid's main-thread scheduler type.
package e9;

import io.reactivex.Scheduler;

public final class b_2 extends d9.j {
    public b_2(Scheduler scheduler) {
        super(scheduler);
    }
}
