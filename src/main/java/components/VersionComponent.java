package components;

import android.content.Context;

/**
 * A version component whose value is read from the context.
 */
public final class VersionComponent {
    private VersionComponent() {
    }

    public interface Extractor {
        String extract(Context context);
    }
}
