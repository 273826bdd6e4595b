/*
 * Logs under the RXSDK tag: debug messages only when Const.LOG_CONFIG.debug is set, errors always.
 */
package com.alrebex.rcommonlib.utils

import android.util.Log
import com.alrebex.Const

object RXLogUtil {
    private const val TAG = "RXSDK"

    fun d(msg: String) {
        if (Const.LOG_CONFIG.debug) Log.d(TAG, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
