// Stand-in for the SDK's relocated copy of Glide: an alias of the served Glide's own type.
@file:Suppress("DEPRECATION")

package com.alrebex.rcommonlib.glide.request.target

typealias Target<R> = com.bumptech.glide.request.target.Target<R>
