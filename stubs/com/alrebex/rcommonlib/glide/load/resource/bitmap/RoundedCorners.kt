// Stand-in for the SDK's relocated copy of Glide: an alias of the served Glide's own type.
@file:Suppress("DEPRECATION")

package com.alrebex.rcommonlib.glide.load.resource.bitmap

typealias RoundedCorners = com.bumptech.glide.load.resource.bitmap.RoundedCorners
