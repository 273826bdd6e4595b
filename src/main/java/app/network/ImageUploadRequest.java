/*
 * Uploads the profile photo held by a ProfilePhotoCallback as a multipart request. The constructor
 * passes the error callback, listener, method and URL to MultipartRequest, and keeps the source.
 * getFiles builds the file part on each call from the source's current bitmap and user id, so the
 * source must hold a non-null photo by the time the files are requested.
 */
package app.network;

import android.graphics.Bitmap;

import com.android.volley.Response;

import integrity.MultiCallback;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public final class ImageUploadRequest extends MultipartRequest {
    public static final String imageKey;
    public final ProfilePhotoCallback source;

    // Decodes the obfuscated lookup key at class load.
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int position = 0;
        if (length <= 1 || length > position) {
            do {
                int next = position;
                while (true) {
                    char value = chars[position];
                    int mod = next % 7;
                    // 104 is the default. It holds for index mod 7 equal to 0 and also equal to 5,
                    // because the mod 5 case assigns nothing. Only mod 6 reaches 66.
                    int mask = 104;
                    if (mod != 0) {
                        if (mod != 1) {
                            if (mod != 2) {
                                if (mod != 3) {
                                    if (mod != 4) {
                                        if (mod != 5) {
                                            mask = 66;
                                        }
                                    } else {
                                        mask = 2;
                                    }
                                } else {
                                    mask = 44;
                                }
                            } else {
                                mask = 103;
                            }
                        } else {
                            mask = 8;
                        }
                    }
                    chars[position] = (char) (value ^ mask);
                    next++;
                    if (length != 0) {
                        break;
                    }
                    position = length;
                }
                position = next;
            } while (length > position);
        }
        imageKey = androidx.appcompat.graphics.drawable.a_2.g(chars);
    }

    public ImageUploadRequest(ProfilePhotoCallback source, String method, String url, Response.Listener<String> listener, MultiCallback callback) {
        super(callback, listener, method, url);
        this.source = source;
    }

    @Override
    public final Map<String, DataPart> getFiles() {
        // A fresh map is built per call, holding one entry under imageKey.
        HashMap<String, DataPart> map = new HashMap<>();
        ProfilePhotoCallback source = this.source;
        String userId = source.userId;
        Bitmap photo = source.photo;
        boolean active = PreferenceKeys.active;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so Bitmap.compress ignores the quality value 80. The whole bitmap is
        // encoded into memory on the calling thread.
        photo.compress(Bitmap.CompressFormat.PNG, 80, stream);
        byte[] bytes = stream.toByteArray();
        // The part pairs the user id with the full PNG bytes. A null photo would already have
        // thrown at compress.
        DataPart filePart = new DataPart(userId, bytes);
        map.put(imageKey, filePart);
        return map;
    }
}
