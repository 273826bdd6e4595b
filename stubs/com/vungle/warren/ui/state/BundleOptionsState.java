/*
 * Stand-in for the Vungle SDK (an ad service, not rebuilt): the saved state of an ad.
 */
package com.vungle.warren.ui.state;

public interface BundleOptionsState {
}
