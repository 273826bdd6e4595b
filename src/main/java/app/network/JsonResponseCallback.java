/*
 * A marker extension of ResponseCallback; implementers supply its onResponse and onError.
 */
package app.network;

public interface JsonResponseCallback extends ResponseCallback {
}
