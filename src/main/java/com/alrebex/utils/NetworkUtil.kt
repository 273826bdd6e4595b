/*
 * Resolves a click link to its store address by following HTTP redirects one hop at a time on the
 * calling thread. It reports exactly one outcome through the callback.
 */
package com.alrebex.utils

import android.content.Context
import java.net.HttpURLConnection
import java.net.URL

object NetworkUtil {

    /**
     * Follows the click url's redirects on the calling thread until a Google Play address:
     * (1, that address) when found, else (2, the last address reached).
     */
    fun getMarketUrl(context: Context, url: String, result: (Int, String) -> Unit) {
        var current = url
        try {
            // Allows at most ten hops; any exception ends the loop, and the code below reports (2,
            // the address last reached).
            repeat(10) {
                if (isMarketUrl(current)) {
                    result(1, current)
                    return
                }
                val connection = URL(current).openConnection() as HttpURLConnection
                // Redirects are read by hand so each hop's Location can be checked for a store
                // address before it is opened.
                connection.instanceFollowRedirects = false
                val code = connection.responseCode
                val location = connection.getHeaderField("Location")
                connection.disconnect()
                // A code outside 3xx, or a 3xx without a Location, stops at the current address.
                if (code / 100 != 3 || location == null) {
                    result(2, current)
                    return
                }
                current = if (location.startsWith("market:")) location else URL(URL(current), location).toString()
            }
        } catch (e: Exception) {
        }
        result(2, current)
    }

    private fun isMarketUrl(url: String) = url.startsWith("market://") || url.contains("play.google.com/store/apps")
}
