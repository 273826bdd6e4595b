/*
 * Keeps one global mode value in a public static int.
 */
package app.network;

public final class RuntimeFlags {
    public static int mode;
}
