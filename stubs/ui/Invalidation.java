package ui;

/** Stand-in: a library's "invalidate on the next frame" hook under a scrambled package; Target is what gets invalidated. */
public final class Invalidation {
    private Invalidation() {
    }

    public interface Target {
        void invalidate();
    }
}
