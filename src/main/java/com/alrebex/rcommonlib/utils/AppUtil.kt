/*
 * Reads the host app's icon and label from its ApplicationInfo through the PackageManager.
 */
package com.alrebex.rcommonlib.utils

import android.content.Context
import android.graphics.drawable.Drawable

object AppUtil {
    fun getAppIcon(context: Context): Drawable = context.packageManager.getApplicationIcon(context.applicationInfo)

    fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()
}
