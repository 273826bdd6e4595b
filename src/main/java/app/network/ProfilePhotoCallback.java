/*
 * On code 1, uploads a profile bitmap. It builds an ImageUploadRequest from this callback, the
 * server URL plus a fixed path, the stored token, a PhotoUploadResponseHandler and a
 * MultiCallback, then adds the request to the context's request queue. Other codes go to the
 * listener's onError. The photo and user id are kept as public fields on this object, which is
 * passed to the request.
 */
package app.network;

import android.content.Context;
import android.graphics.Bitmap;

import app.dalvavia.com.account.Profile;

import integrity.MultiCallback;
import http.RequestQueueHolder;

public final class ProfilePhotoCallback implements ErrorListener {

    public static final String UPLOAD_PATH;
    public final Context context;
    public final ApiCallback listener;
    public final String userId;
    public final Bitmap photo;

    static {
        // Decodes the masked path string.
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mod = index % 7;
            chars[index] = (char) (chars[index] ^ (mod == 0 ? 118 : mod == 1 ? 5 : mod == 2 ? 49 : mod == 3 ? 60
                    : mod == 4 ? 19 : mod == 5 ? 86 : 65));
            index++;
        } while (index < chars.length);
        UPLOAD_PATH = androidx.appcompat.graphics.drawable.a_2.g(chars);
    }

    public ProfilePhotoCallback(Profile context, Bitmap photo, String userId, app.dalvavia.com.account.ProfileImageCallback listener) {
        this.context = context;
        this.listener = listener;
        this.userId = userId;
        this.photo = photo;
    }

    @Override
    public void onResult(int errorCode, String errorMessage) {
        int flag = PreferenceKeys.flag;
        if (errorCode == 1) {
            // The request gets this object as its first argument, so it can reach photo and
            // userId. Nothing is sent until the request is added to the queue on the next step.
            ImageUploadRequest request = new ImageUploadRequest(this,
                ServerConfig.serverUrl + UPLOAD_PATH,
                PreferenceKeys.getToken(context),
                new PhotoUploadResponseHandler(this),
                new MultiCallback(this, 8));
            RequestQueueHolder.get(this.context).add(request);
            // When PreferenceKeys.flag is zero the method ends after queuing. Otherwise the code
            // is also reported to the listener.
            if (flag == 0) return;
        }
        listener.onError(errorCode, errorMessage);
    }
}
