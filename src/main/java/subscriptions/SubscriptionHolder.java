package subscriptions;

import io.reactivex.disposables.Disposable;

/**
 * Holds the subscription of a request in flight until its result arrives.
 */
public class SubscriptionHolder {
    public Disposable subscription;
}
