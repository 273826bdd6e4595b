/* Stand-in: the VeldaVex offer SDK's wall settings (the SDK is not served). */
package wall;

public final class WallConfig {
    public static int mode;
}
