/*
 * Stand-in for the Vungle SDK (an ad service, not rebuilt; renamed): the listener of an ad's events.
 */
package adcallbacks;

public interface AdEventCallback {
}
