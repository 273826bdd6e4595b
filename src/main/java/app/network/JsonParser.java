/*
 * A ResponseCallback subtype that adds no methods of its own.
 */
package app.network;

public interface JsonParser extends ResponseCallback {
}
