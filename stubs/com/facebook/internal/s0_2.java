/*
 * Stand-in: a scrambled Facebook SDK callback type handed to a Graph request.
 */
package com.facebook.internal;

import com.facebook.GraphRequest;

public interface s0_2 extends GraphRequest.b_2 {
}
