// Stand-in for the SDK's relocated copy of Glide: an alias of the served Glide's own type.
@file:Suppress("unused")

package com.alrebex.rcommonlib.glide.load

typealias DataSource = com.bumptech.glide.load.DataSource
