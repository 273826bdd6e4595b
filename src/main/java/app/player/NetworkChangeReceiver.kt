/*
 * Broadcast receiver that reads connectivity fresh from ConnectivityManager on each broadcast,
 * ignoring the intent's contents, and calls onConnected or onDisconnected. Both callbacks are
 * no-ops until the owner assigns them.
 */
package app.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

class NetworkChangeReceiver : BroadcastReceiver() {
    var onConnected: () -> Unit = {}
    var onDisconnected: () -> Unit = {}
    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // API 23 and up checks the active network's transports; only Wi-Fi, cellular or Ethernet
        // count, so a network with only a Bluetooth transport reports disconnected.
        val isConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            if (network != null) {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true || networkCapabilities?.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                ) == true || networkCapabilities?.hasTransport(
                    NetworkCapabilities.TRANSPORT_ETHERNET
                ) == true
            } else {
                false
            }
        } else {
            // Older releases use the deprecated NetworkInfo type; a null active network matches no
            // branch and so gives false.
            @Suppress("DEPRECATION")
            when (connectivityManager.activeNetworkInfo?.type) {
                ConnectivityManager.TYPE_WIFI,
                ConnectivityManager.TYPE_MOBILE,
                ConnectivityManager.TYPE_ETHERNET -> true
                else -> false
            }
        }
        if (isConnected) {
            onConnected()
        } else {
            onDisconnected()
        }
    }
}
