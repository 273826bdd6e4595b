/*
 * Opens urls with ACTION_VIEW in a new task, either in any handler or only in the Play Store
 * package.
 */
package com.alrebex.tools

import android.content.Context
import android.content.Intent
import android.net.Uri

object AppStoreUtils {

    /**
     * The listener hears onStart before the launch, then either onSucceed or onFailed. onFailed
     * gets the exception's message, or its text when the message is null.
     */
    fun openBrowserUrl(context: Context, url: String, listener: BrowserOpenListener?) {
        listener?.onStart()
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            listener?.onSucceed()
        } catch (e: Exception) {
            listener?.onFailed(e.message ?: e.toString())
        }
    }

    /** Opens the url in Google Play; false when no Play Store takes it. */
    fun gotoGooglePlay(context: Context, url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .setPackage("com.android.vending")
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    interface BrowserOpenListener {
        fun onStart()
        fun onSucceed()
        fun onFailed(error: String)
    }
}
