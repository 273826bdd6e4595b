/*
 * An ErrorListener subtype that declares nothing beyond onResult.
 */
package app.network;

public interface ResultCallback extends ErrorListener {
}
