/*
 * Stand-in: the scrambled name of Volley's Response.Listener (its one method renamed a), which
 * the volley jar does not hold; it hands on to Response.Listener.
 */
package com.android.volley.d_2;

import com.android.volley.Response;

public interface b_2 extends Response.Listener<Object> {
    void a(Object response);

    @Override
    default void onResponse(Object response) {
        a(response);
    }
}
