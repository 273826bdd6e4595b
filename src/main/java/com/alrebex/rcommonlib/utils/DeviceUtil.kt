package com.alrebex.rcommonlib.utils

import android.content.Context

object DeviceUtil {
    /** The app icon's resource id. */
    fun getAppIcon(context: Context): Int = context.applicationInfo.icon

    fun getAppName(context: Context): String = AppUtil.getAppName(context)

    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
