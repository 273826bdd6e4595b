package com.alrebex.rcommonlib.utils

import android.content.Context

object DeviceUtil {
    /** The app icon's resource id; the system's default icon when the app names none. */
    fun getAppIcon(context: Context): Int =
        context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.sym_def_app_icon

    fun getAppName(context: Context): String = AppUtil.getAppName(context)

    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
