package playcore;

/**
 * Hands out one value of the integrity component's chain when asked.
 */
public interface ValueProvider {
    Object get();
}
