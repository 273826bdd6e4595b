/*
 * A process-wide singleton built from the first caller's application context under double-checked
 * locking. It downloads an apk to a file named by id, reads an apk's package name, checks whether
 * a package is installed and starts an app's launch intent. A download blocks the calling thread
 * and reports start, progress, and then either finish or error to the listener.
 */
package com.alrebex.download

import android.content.Context
import android.content.pm.PackageManager
import com.alrebex.download.listener.RDownloadListener
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Downloads an offer's apk (on the calling thread), checks and launches installed apps. */
class RDownloadManager private constructor(private val context: Context) {

    companion object {
        @Volatile
        private var instance: RDownloadManager? = null

        @JvmStatic
        fun getInstance(context: Context): RDownloadManager =
            instance ?: synchronized(this) { instance ?: RDownloadManager(context.applicationContext).also { instance = it } }
    }

    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun downloadFromClickUrl(context: Context, id: Int, url: String, listener: RDownloadListener) {
        // Falls back to the internal cache dir when there is no external files dir. Downloads with
        // the same id overwrite the same file.
        val file = File(context.getExternalFilesDir(null) ?: context.cacheDir, "rx_$id.apk")
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            val total = connection.contentLengthLong
            listener.onStart(id, false, 0, total)
            var cur = 0L
            connection.inputStream.use { input ->
                file.outputStream().use { out ->
                    val buf = ByteArray(8192)
                    while (true) {
                        val n = input.read(buf)
                        if (n < 0) break
                        out.write(buf, 0, n)
                        cur += n
                        // Gives the percent of a known total; for example, 4096 of 16384 bytes
                        // gives 25. When the length is unknown (-1), the percent stays 0.
                        listener.onProgress(id, if (total > 0) (cur * 100 / total).toInt() else 0, cur, total)
                    }
                }
            }
            connection.disconnect()
            listener.onFinish(id, file.absolutePath)
        } catch (e: Exception) {
            // Any partial file is removed before the error is reported.
            file.delete()
            listener.onDownloadError(id, e)
        }
    }

    fun getApkPackageName(context: Context, filePath: String): String? =
        context.packageManager.getPackageArchiveInfo(filePath, 0)?.packageName

    fun launchAPP(context: Context, packageName: String?) {
        // A null package name does nothing, and so does a package that has no launch intent.
        packageName ?: return
        context.packageManager.getLaunchIntentForPackage(packageName)?.let {
            context.startActivity(it.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
