/*
 * On each get, wraps the IntegrityManager supplied by the held provider in a new
 * TokenRequestHandler.
 */
package factories;

import integrity.IntegrityManager;
import integrity.TokenRequestHandler;

import playcore.ValueProvider;

/**
 * Makes the token requester over the (cached) integrity service client.
 */
public final class IntegrityManagerProvider implements ValueProvider {
    public final ValueProvider serviceProvider;

    public IntegrityManagerProvider(ValueProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public Object get() {
        // The held provider must yield an IntegrityManager, or this cast throws
        // ClassCastException.
        return new TokenRequestHandler((IntegrityManager) serviceProvider.get());
    }
}
