package app.network;

import com.android.volley.Response;

/** The answer of the avatar upload: the new image's address goes to the profile's callback. */
public final class PhotoUploadResponseHandler implements Response.Listener<String> {
    public final ProfilePhotoCallback source;

    public PhotoUploadResponseHandler(ProfilePhotoCallback source) {
        this.source = source;
    }

    @Override
    public void onResponse(String response) {
        source.listener.onSuccess(response.trim());
    }
}
