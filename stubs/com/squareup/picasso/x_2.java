package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Stand-in: obfuscated name of Picasso's Target (b loaded, a failed, c prepare); hands on to Picasso. */
public interface x_2 extends Target {
    void b(Bitmap bitmap);

    void a();

    void c();

    @Override
    default void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        b(bitmap);
    }

    @Override
    default void onBitmapFailed(Exception e, Drawable errorDrawable) {
        a();
    }

    @Override
    default void onPrepareLoad(Drawable placeHolderDrawable) {
        c();
    }
}
