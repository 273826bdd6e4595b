/*
 * Looks up a layout id by name in the app's own package; 0 when absent.
 */
package com.alrebex.rcommonlib.utils

import android.content.Context

object ResourceUtil {
    fun getLayoutId(context: Context, name: String) =
        context.resources.getIdentifier(name, "layout", context.packageName)
}
