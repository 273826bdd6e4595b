/*
 * Stand-in: the VeldaVex offer SDK's monetization tools (the SDK is not served).
 */
package com.veldavex.sdk.model.enums;

public enum MonetizationToolEnum {
    SDK_WALL
}
