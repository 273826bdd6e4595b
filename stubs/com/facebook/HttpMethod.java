/*
 * Stand-in: the Facebook SDK's HTTP method of a Graph request.
 */
package com.facebook;

public enum HttpMethod {
    GET, POST
}
