/*
 * Stand-in: the VeldaVex offer SDK's error level (the SDK is not served).
 */
package com.veldavex.sdk.exception;

public enum ErrorLevel {
    CONFIGURATION
}
