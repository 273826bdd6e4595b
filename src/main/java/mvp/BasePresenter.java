package mvp;

import io.reactivex.disposables.Disposable;

/**
 * Holds the view while it is attached and the request in flight.
 */
public class BasePresenter {
    public Object view;
    public Disposable disposable;

    public boolean isViewAttached() {
        return view != null;
    }
}
