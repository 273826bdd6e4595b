/*
 * Stand-in: the adjoe SDK's log level (the SDK is not served). Also stands for its scrambled
 * name io.adjoe.core.net.p_2, which AdjoeLogger used for the same levels.
 */
package io.adjoe.core.net;

public enum LogLevel {
    DEBUG, INFO, WARN, ERROR, FATAL
}
