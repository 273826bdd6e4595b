/*
 * Stand-in: the renamed javax.inject Provider of the first commit's dependency graph (raw, as
 * Kotlin casts to it).
 */
package inject;

public interface Provider {
    Object get();
}
