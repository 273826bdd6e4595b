// Stand-in: R8's name for RxJava 2's Observable; d = subscribeOn, a = observeOn, b = subscribe,
// each handed on to the served Observable it wraps.
package d9;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class g_2<T> {
    public final Observable<T> source;

    public g_2(Observable<T> source) {
        this.source = source;
    }

    public g_2<T> d(j scheduler) {
        return new g_2<>(source.subscribeOn(scheduler));
    }

    public g_2<T> a(j scheduler) {
        return new g_2<>(source.observeOn(scheduler));
    }

    public void b(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
