/*
 * Holds its HTML from construction but loads nothing until show or loadHtml runs. The HTML is
 * loaded with no base URL, and JavaScript is enabled. The WebViewClient keeps no logic of its own
 * and forwards each page event to every added RWebViewClientListener. Clicks depend on the
 * clickable flag in the touch listener: while it is false, the page gets no touches and the click
 * listener hears of each lift.
 */
package com.alrebex.adlibrary.web.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.MotionEvent
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alrebex.adlibrary.web.listener.RWebViewClickListener
import com.alrebex.adlibrary.web.listener.RWebViewClientListener

/**
 * Shows an ad's HTML. While it is not clickable, a tap goes to the click listener instead of the
 * page.
 */
@SuppressLint("ViewConstructor", "SetJavaScriptEnabled", "ClickableViewAccessibility")
class RBaseWebView(context: Context, private val html: String?) : WebView(context) {

    /**
     * Listeners are only ever appended and never removed. A listener added twice gets each event
     * twice.
     */
    private val clientListeners = mutableListOf<RWebViewClientListener>()
    private var clickListener: RWebViewClickListener? = null
    /**
     * Starts true, so touches reach the page until setWebViewClickable(false) is called.
     */
    private var clickable = true

    init {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                clientListeners.forEach { it.onPageStarted(view, url, favicon) }
            }

            override fun onPageFinished(view: WebView, url: String) {
                clientListeners.forEach { it.onPageFinished(view, url) }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                clientListeners.forEach { it.onReceivedError(view, request, error) }
            }

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                clientListeners.forEach { it.onReceivedHttpError(view, request, errorResponse) }
            }

            override fun onLoadResource(view: WebView, url: String) {
                clientListeners.forEach { it.onLoadResource(view, url) }
            }
        }
        // Returning !clickable consumes the event. When the view is not clickable, every touch,
        // including down and move, is kept from the page, and only ACTION_UP calls the click
        // listener, if one is set.
        setOnTouchListener { _, event ->
            if (!clickable && event.action == MotionEvent.ACTION_UP) clickListener?.onWebViewClick()
            !clickable
        }
    }

    fun show() = loadHtml(this)

    fun setWebViewClickable(clickable: Boolean) {
        this.clickable = clickable
    }

    fun addCustomWebViewClientListeners(listener: RWebViewClientListener) {
        clientListeners.add(listener)
    }

    fun setRWebViewClickListener(listener: RWebViewClickListener) {
        clickListener = listener
    }

    companion object {
        /** Loads the ad's HTML; what show runs, also reached through the app's runnables. */
        @JvmStatic
        fun loadHtml(webView: RBaseWebView) {
            // Both the base URL and the history URL are null, and a null html becomes an empty
            // string, which gives a blank page.
            webView.loadDataWithBaseURL(null, webView.html ?: "", "text/html", "utf-8", null)
        }
    }
}
