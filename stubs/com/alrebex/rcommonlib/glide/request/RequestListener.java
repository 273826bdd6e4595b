/*
 * Stand-in for the SDK's relocated copy of Glide's RequestListener: the served Glide's own
 * listener, in the older shape whose parameters may all be null (Glide 4.16 marks some @NonNull).
 */
package com.alrebex.rcommonlib.glide.request;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public interface RequestListener<R> extends com.bumptech.glide.request.RequestListener<R> {
    @Override
    boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<R> target,
                         boolean isFirstResource);

    @Override
    boolean onResourceReady(@Nullable R resource, @Nullable Object model, @Nullable Target<R> target,
                            @Nullable DataSource dataSource, boolean isFirstResource);
}
