/* Stand-in: the VeldaVex offer SDK's wall listener (the SDK is not served). */
package listener;

public interface WallListener {
    void onSuccess();

    void onError(String error);

    void onClosed();
}
