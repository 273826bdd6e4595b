/*
 * Stand-in: the Facebook SDK's Graph API request, reached by the code only through scrambled
 * names (b_2 callback, e_2 progress callback, c factory, d parameters, c() execute). The Graph API
 * server can't be had here: executing answers with an error and no JSON.
 */
package com.facebook;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import app.analytics.s_2;

public class GraphRequest {
    public final AccessToken accessToken;
    public final String graphPath;
    public Bundle d;
    public final HttpMethod httpMethod;
    public final b_2 callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, b_2 callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.d = parameters == null ? new Bundle() : parameters;
        this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
        this.callback = callback;
    }

    /** Runs the request on this thread; with no Graph API server it answers with an error. */
    public s_2 c() {
        s_2 response = new s_2(null, new FacebookException("No Graph API server for " + graphPath));
        if (callback != null) {
            callback.b(response);
        }
        return response;
    }

    public interface b_2 {
        void b(s_2 response);
    }

    public interface e_2 extends b_2 {
        void a();
    }

    public static final class c {
        private c() {
        }

        public static GraphRequest g(AccessToken accessToken, String graphPath, b_2 callback) {
            return new GraphRequest(accessToken, graphPath, null, null, callback);
        }
    }

    public static final class ParcelableResourceWithMimeType implements Parcelable {
        public final Parcelable resource;

        public ParcelableResourceWithMimeType(ParcelFileDescriptor resource) {
            this.resource = resource;
        }

        public ParcelableResourceWithMimeType(Uri resource) {
            this.resource = resource;
        }

        @Override
        public int describeContents() {
            return CONTENTS_FILE_DESCRIPTOR;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeParcelable(resource, flags);
        }
    }
}
