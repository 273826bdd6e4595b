/*
 * Converts dp to pixels through DeviceUtil, and loads an image url into an ImageView with the
 * library's Glide.
 */
package com.alrebex.rcommonlib.ext

import android.content.Context
import android.widget.ImageView
import com.alrebex.rcommonlib.glide.Glide
import com.alrebex.rcommonlib.utils.DeviceUtil

fun dip2px(context: Context, dp: Float): Int = DeviceUtil.dp2px(context, dp)

fun ImageView.loadPreloadImage(url: String?) {
    Glide.with(this).load(url).into(this)
}
