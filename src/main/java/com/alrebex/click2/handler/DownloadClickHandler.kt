/*
 * Handles download links. The click step downloads an APK from the target URL on a background
 * thread, and the jump step either launches the installed app or installs the saved file.
 * startDownload records in the fields whether the package is installed and where the file was
 * saved, and performJump reads those fields later. Jump therefore only gives a useful result after
 * the click step has finished. If the app is already installed, no download starts and the click
 * reports success.
 */
package com.alrebex.click2.handler

import android.content.Context
import android.text.TextUtils
import com.alrebex.RContext
import com.alrebex.click2.bean.ClickableInfo
import com.alrebex.click2.listener.OnClickJumpListener
import com.alrebex.click2.listener.OnJSInterfaceListener
import com.alrebex.download.RDownloadManager
import com.alrebex.download.listener.RDownloadListener
import com.alrebex.download.utils.ApkUtil
import com.alrebex.rcommonlib.tools.ThreadPoolManage

class DownloadClickHandler(
    private val unitId: String,
    private val listener: OnClickJumpListener? = null,
    private val jsListener: OnJSInterfaceListener? = null
):AbstractClickHandler(unitId,listener,jsListener) {

    /**
     * Written in onFinish on the download listener's thread and read in performJump, which may run
     * on another thread. It is null until a download finishes.
     */
    @Volatile
    private var filePath: String? = null
    private var packageName: String? = ""
    /**
     * Set to true once the package is found installed, before or after the download. It makes
     * performJump launch the app rather than install the file, and nothing here sets it back to
     * false.
     */
    private var installed:Boolean = false

    override fun shouldJump():Boolean {
        return true
    }

    override fun performClickJump(
        clickInfo: ClickableInfo,
        clickResult: ClickableInfo.ClickResult,
        needToJump: Boolean,
        doComplete: (Boolean) -> Unit
    ) {
        // Only the context and download manager lookups run inside this try. startDownload runs
        // later on a worker thread, so its exceptions are not caught here.
        try {
            val context = RContext.getInstance().context
            val downloadInstance = RDownloadManager.getInstance(context)
            ThreadPoolManage.runOnSubThread {
                startDownload(
                    clickInfo,downloadInstance, context, doComplete, clickResult
                )
            }
        } catch (e: Throwable) {
            // the download module is missing, fall back to the default handler
            if (e is ClassNotFoundException || e is NoClassDefFoundError) {
                ClickHandlerFactory(unitId, listener, jsListener).createDefaultHandler()
                    .doClick(clickInfo)
            } else {
                throw e
            }
        }
    }

    private fun startDownload(
        clickInfo: ClickableInfo,
        downloadInstance: RDownloadManager,
        context: Context,
        doComplete: (Boolean) -> Unit,
        clickResult: ClickableInfo.ClickResult
    ) {
        packageName = clickInfo.adInfo!!.packageName
        if (!TextUtils.isEmpty(packageName) && downloadInstance.isAppInstalled(
                context,
                packageName!!
            )
        ) {
            installed = true
            doComplete.invoke(true)
            return
        }

        // unitId.toInt() throws NumberFormatException on the worker thread when the unit id is not
        // numeric.
        downloadInstance.downloadFromClickUrl(context, unitId.toInt(), clickResult.targetUrl, object :
            RDownloadListener {
            override fun onStart(id: Int, resume: Boolean, progress: Long, totalLength: Long) = Unit

            override fun onCancel(id: Int) {
                doComplete.invoke(false)
            }

            override fun onProgress(id: Int, progress: Int, cur: Long, total: Long) = Unit

            // Both branches report success. The installed check only decides whether the later
            // jump launches the app or installs the file.
            override fun onFinish(id: Int, filePath: String) {
                this@DownloadClickHandler.filePath = filePath
                packageName = downloadInstance.getApkPackageName(context, filePath)
                if (!TextUtils.isEmpty(packageName) && downloadInstance.isAppInstalled(
                        context,
                        packageName!!
                    )
                ) {
                    installed = true
                    doComplete.invoke(true)
                    return
                }
                doComplete.invoke(true)
            }

            override fun onDownloadError(id: Int, e: Exception) {
                doComplete.invoke(false)
            }
        })
    }

    override fun performJump(
        clickInfo: ClickableInfo,
        clickResult: ClickableInfo.ClickResult,
        doComplete: (Boolean) -> Unit
    ) {
        val context = RContext.getInstance().context
        // Example: after a finished download whose package is not installed, installed is false
        // and filePath is set, so installApk runs. If no download has finished, filePath is null
        // and the jump reports failure.
        if (installed) {
            RDownloadManager.getInstance(context).launchAPP(context,packageName)
            doComplete.invoke(true)
        } else {
            filePath?.let {
                ApkUtil.installApk(context, it)
                doComplete.invoke(true)
            } ?: doComplete.invoke(false)
        }
    }
}
