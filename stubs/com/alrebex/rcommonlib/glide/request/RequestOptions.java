/* Stand-in for the SDK's relocated copy of Glide's RequestOptions: hands on to the served Glide. */
package com.alrebex.rcommonlib.glide.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public final class RequestOptions {
    private RequestOptions() {}

    public static com.bumptech.glide.request.RequestOptions bitmapTransform(Transformation<Bitmap> transformation) {
        return com.bumptech.glide.request.RequestOptions.bitmapTransform(transformation);
    }
}
