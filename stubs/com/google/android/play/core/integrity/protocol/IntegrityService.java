/*
 * Stand-in for the Play Store's integrity service, the far end of the Play Integrity binding (a
 * device app, not rebuilt). It answers each token request with an unsigned token that only carries
 * the request (package name, nonce, cloud project number): it holds no verdict, so no server check
 * passes with it.
 */
package com.google.android.play.core.integrity.protocol;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Base64;

public final class IntegrityService {
    /** The app's end of one request, called back with "token" or "error". */
    public interface Callback {
        void onRequestIntegrityToken(Bundle result);
    }

    public void requestIntegrityToken(Bundle request, Callback callback) throws RemoteException {
        String token = request.getString("package.name") + "."
                + Base64.encodeToString(request.getByteArray("nonce"), Base64.URL_SAFE | Base64.NO_WRAP)
                + (request.containsKey("cloud.prj") ? "." + request.getLong("cloud.prj") : "");
        Bundle result = new Bundle();
        result.putString("token", token);
        callback.onRequestIntegrityToken(result);
    }
}
