/*
 * Holds an entries map and a metadata slot; mode 1 leaves metadata null, while any other mode
 * starts it as an empty HashMap.
 */
package app.loading;

import java.io.Serializable;
import java.util.HashMap;

public final class StateStore {
    public final HashMap entries;
    public Serializable metadata;

    public StateStore(int mode) {
        if (mode != 1) {
            this.entries = new HashMap();
            this.metadata = new HashMap();
        } else {
            this.entries = new HashMap();
            this.metadata = null;
        }
    }
}
