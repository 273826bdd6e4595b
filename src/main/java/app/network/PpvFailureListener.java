package app.network;

import com.android.volley.Response;

/** The failure of a PPV reward request (PpvRequest). */
public interface PpvFailureListener extends Response.ErrorListener {
}
