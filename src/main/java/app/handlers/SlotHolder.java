/*
 * Holds a Slot so it can be passed where a PageRef is expected.
 */
package app.handlers;

import app.dalvavia.com.games.Slot;
import app.network.PageRef;

public final class SlotHolder implements PageRef {
    public final Slot slot;

    public SlotHolder(Slot slot) {
        this.slot = slot;
    }
}
