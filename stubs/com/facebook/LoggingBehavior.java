/* Stand-in: the Facebook SDK's log categories (sign-in is not rebuilt). */
package com.facebook;

public enum LoggingBehavior {
    CACHE, INCLUDE_ACCESS_TOKENS, GRAPH_API_DEBUG_INFO, GRAPH_API_DEBUG_WARNING
}
