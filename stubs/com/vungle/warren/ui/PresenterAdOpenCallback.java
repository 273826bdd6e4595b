/*
 * Stand-in for the Vungle SDK (an ad service, not rebuilt): told how opening an ad link went.
 */
package com.vungle.warren.ui;

public interface PresenterAdOpenCallback {
}
