/*
 * Callback that receives the NetResult of a finished request; SendTask invokes it after the
 * background work.
 */
package app.net;

public interface ResultCallback {
    void onResult(NetResult result);
}
