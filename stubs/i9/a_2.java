// Stand-in: R8's name for RxJava 2's internal Functions; b is the empty Action and c the empty
// Consumer, handed on to the served ones.
package i9;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public final class a_2 {
    public static final a_3 b = new a_3();
    public static final b_2 c = new b_2();

    public static final class a_3 implements Action {
        @Override
        public void run() throws Exception {
            Functions.EMPTY_ACTION.run();
        }
    }

    public static final class b_2 implements Consumer<Disposable> {
        @Override
        public void accept(Disposable d) throws Exception {
            Functions.<Disposable>emptyConsumer().accept(d);
        }
    }
}
