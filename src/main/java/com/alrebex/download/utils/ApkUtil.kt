/*
 * Opens a downloaded apk file with the system package installer.
 */
package com.alrebex.download.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

object ApkUtil {
    /** Hands the downloaded apk to the system installer. */
    fun installApk(context: Context, filePath: String) {
        // The new-task flag lets a non-activity context start the installer; the read grant covers
        // the file uri.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(File(filePath)), "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
