/*
 * Stand-in for the Vungle SDK (an ad service, not rebuilt; renamed): the ad events and the type that
 * handles them.
 */
package adsupport;

public final class AdEvents {
    public interface Handler {
    }
}
