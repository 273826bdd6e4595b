/*
 * Stand-in for the Vungle SDK (an ad service, not rebuilt; renamed): the state handed along when an
 * ad link opens.
 */
package adsupport;

public interface OpenAdState {
}
