/* Stand-in for the SDK's relocated copy of NoHttp (not served by the registry): request methods. */
package com.alrebex.rcommonlib.nohttp;

public enum RequestMethod {
    GET, POST
}
