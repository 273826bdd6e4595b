/*
 * Supplies a new IntegrityManager, built from the context that contextProvider returns, on every
 * call to get. senderProvider is stored but is not read by get.
 */
package providers;

import android.content.Context;

import config.ContextProvider;

import integrity.IntegrityManager;

import playcore.ValueProvider;

/**
 * Makes the client of the integrity service for the app's context.
 */
public final class IntegrityServiceProvider implements ValueProvider {
    public final ContextProvider contextProvider;
    public final ValueProvider senderProvider;

    public IntegrityServiceProvider(ContextProvider contextProvider, ValueProvider senderProvider) {
        this.contextProvider = contextProvider;
        this.senderProvider = senderProvider;
    }

    @Override
    public Object get() {
        // There is no caching, so each call returns a fresh instance.
        return new IntegrityManager((Context) contextProvider.get());
    }
}
