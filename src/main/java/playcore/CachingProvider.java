/*
 * Memoizes a provider's value with double-checked locking, so the wrapped provider is called at
 * most once.
 */
package playcore;

/**
 * Asks the wrapped provider once and hands out that same value after.
 */
public final class CachingProvider implements ValueProvider {
    public static final Object UNSET = new Object();
    private volatile ValueProvider provider;
    /**
     * UNSET marks the empty state, so a null result from the provider is still cached.
     */
    private volatile Object instance = UNSET;

    public CachingProvider(ValueProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = provider.get();
                    instance = result;
                    // Dropping the provider lets it be collected once its value is stored.
                    provider = null;
                }
            }
        }
        return result;
    }
}
