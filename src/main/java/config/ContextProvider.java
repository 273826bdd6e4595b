package config;

import android.content.Context;

import playcore.ValueProvider;

/**
 * Hands the app's context to the integrity component's providers.
 */
public final class ContextProvider implements ValueProvider {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return context;
    }
}
