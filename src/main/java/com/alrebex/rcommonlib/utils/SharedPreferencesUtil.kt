/*
 * Reads a long from the named private preferences file, or the given default.
 */
package com.alrebex.rcommonlib.utils

import android.content.Context

object SharedPreferencesUtil {
    fun getLong(context: Context, file: String, key: String, default: Long): Long =
        context.getSharedPreferences(file, Context.MODE_PRIVATE).getLong(key, default)
}
