/*
 * Handles ad links that end in Google Play. The click step sends a GET to the ad's click URL,
 * adding the ad's user agent when one is set. RedirectCheckListener counts a succeeded request, or
 * a 301, 302, 303 or 307 response, as success. The jump step ignores the URL and opens the store
 * page built from the ad's package name. It throws ClickJumpException on failure instead of
 * reporting through the callback.
 */
package com.alrebex.click2.handler

import android.text.TextUtils
import com.alrebex.RContext
import com.alrebex.click2.ClickJumpException
import com.alrebex.click2.bean.ClickableInfo
import com.alrebex.click2.listener.OnClickJumpListener
import com.alrebex.click2.listener.OnJSInterfaceListener
import com.alrebex.http.RHttpHelper
import com.alrebex.rcommonlib.nohttp.RequestMethod
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import com.alrebex.rcommonlib.nohttp.rest.StringRequest
import com.alrebex.tools.AppStoreUtils
import java.net.HttpURLConnection

class GooglePlayClickHandler(
    private val unitId: String,
    private val listener: OnClickJumpListener? = null,
    private val jsListener: OnJSInterfaceListener? = null
) : AbstractClickHandler(unitId, listener, jsListener) {

    companion object {
        const val MARKET_URL_PREFIX = "market://details?id="
    }

    override fun performClickJump(
        clickInfo: ClickableInfo,
        clickResult: ClickableInfo.ClickResult,
        needToJump: Boolean,
        doComplete: (Boolean) -> Unit
    ) {
        // Read from the ad data rather than from clickResult. A null or empty URL ends the click
        // as failed, and no request is sent.
        val url = clickInfo.adInfo?.clickJumpUrl
        if (TextUtils.isEmpty(url)) {
            listener?.onClickJumpFailure(clickInfo, null)
            doComplete.invoke(false)
            return
        }

        val request = StringRequest(
            url,
            RequestMethod.GET
        )
        val ua = clickInfo.ua
        if (!TextUtils.isEmpty(ua)) {
            request.setHeader("User-Agent", ua)
        }

        RHttpHelper.getRequest(
            url!!,
            null,
            RedirectCheckListener(clickResult, doComplete),
            request
        )
    }

    @Throws(ClickJumpException::class)
    override fun performJump(
        clickInfo: ClickableInfo,
        clickResult: ClickableInfo.ClickResult,
        doComplete: (Boolean) -> Unit
    ) {
        val context = RContext.getInstance().context
        val packageName = clickInfo.adInfo!!.packageName
        // Both failures throw instead of calling doComplete(false), so onJump2TargetFailure is not
        // reported and the exception leaves performJump.
        if (TextUtils.isEmpty(packageName)) {
            throw ClickJumpException("Failed to click jump due to irregular package name")
        }
        if (!AppStoreUtils.gotoGooglePlay(context, MARKET_URL_PREFIX + packageName)) {
            throw ClickJumpException("Jump GooglyPlay failed for unknown reasons")
        }
        doComplete.invoke(true)
    }

    class RedirectCheckListener(
        private val clickResult: ClickableInfo.ClickResult,
        private val doComplete: (Boolean) -> Unit
    ) : RCustomResponseListener<String>() {

        override fun onRequestSucceed(what: Int, response: Response<String>?) {
            val html = response?.get()
            // A null response or body is stored as an empty string, so htmlContent is not null
            // after this path.
            clickResult.htmlContent = html ?: ""
            doComplete.invoke(true)
        }

        override fun onRequestFailed(what: Int, response: Response<String>?) {
            doComplete.invoke(false)
        }

        /**
         * Redirect codes count as a delivered click. The redirect target is not requested here,
         * and htmlContent is left unchanged.
         */
        override fun onCodeError(what: Int, response: Response<String>?) {
            if (response != null) {
                val code = response.responseCode()
                when (code) {
                    HttpURLConnection.HTTP_MOVED_PERM,
                    HttpURLConnection.HTTP_MOVED_TEMP,
                    HttpURLConnection.HTTP_SEE_OTHER -> {
                        //重定向跳转
                        doComplete.invoke(true)
                    }
                    // 307 is written as a number because HttpURLConnection has no constant for it.
                    307 -> {
                        //临时重定向
                        doComplete.invoke(true)
                    }
                    else -> {
                        // Any other code, such as 404 or 500, reports failure.
                        doComplete.invoke(false)
                    }
                }
            } else {
                doComplete.invoke(false)
            }
        }
    }

}
