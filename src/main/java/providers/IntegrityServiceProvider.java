package providers;

import android.content.Context;

import config.RequestOptions2;

import integrity.IntegrityManager;

import playcore.ValueProvider;

/**
 * Makes the client of the integrity service for the app's context.
 */
public final class IntegrityServiceProvider implements ValueProvider {
    public final RequestOptions2 options;
    public final ValueProvider senderProvider;

    public IntegrityServiceProvider(RequestOptions2 options, ValueProvider senderProvider) {
        this.options = options;
        this.senderProvider = senderProvider;
    }

    @Override
    public Object get() {
        return new IntegrityManager((Context) options.get());
    }
}
