/*
 * Stand-in for the offer-wall SDK's bundled image loader (not served under this name): how an image
 * is scaled into its target.
 */
package com.veldavex.sdk.imageloader.core.assist;

public enum ViewScaleType {
    FIT_INSIDE,
    CROP
}
