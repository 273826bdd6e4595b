package app.network;

/** The screen a game view reports to (SlotView.page holds the Slot's SlotHolder). */
public interface PageRef {
}
