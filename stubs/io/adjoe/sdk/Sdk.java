/*
 * Stand-in: the adjoe SDK's entry class (the SDK is not served); events name it as their logger.
 */
package io.adjoe.sdk;

public final class Sdk {
}
