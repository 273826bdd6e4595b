/*
 * Stand-in for the SDK's relocated copy of Glide (com.alrebex.rcommonlib.glide): hands on to the
 * served Glide (com.github.bumptech.glide). The types are aliases in GlideTypes.kt.
 */
package com.alrebex.rcommonlib.glide;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.RequestManager;

public final class Glide {
    private Glide() {}

    public static RequestManager with(Context context) {
        return com.bumptech.glide.Glide.with(context);
    }

    public static RequestManager with(View view) {
        return com.bumptech.glide.Glide.with(view);
    }
}
