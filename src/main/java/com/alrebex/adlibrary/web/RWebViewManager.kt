/*
 * Builds ad web views on RContext's application context, which must be set first, and tears them
 * down: stop, remove children, destroy.
 */
package com.alrebex.adlibrary.web

import com.alrebex.RContext
import com.alrebex.adlibrary.web.webview.RBaseWebView

object RWebViewManager {

    fun getWebView(html: String?): RBaseWebView = RBaseWebView(RContext.getInstance().context, html)

    fun clear(webView: RBaseWebView) {
        webView.stopLoading()
        webView.removeAllViews()
        webView.destroy()
    }
}
