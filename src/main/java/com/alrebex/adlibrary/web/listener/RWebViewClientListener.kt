/*
 * Receives the page events that RBaseWebView's WebViewClient forwards. Each added listener gets
 * every page start, finish, error, HTTP error and resource load, in the order the listeners were
 * added.
 */
package com.alrebex.adlibrary.web.listener

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

interface RWebViewClientListener {
    fun onPageStarted(view: WebView, url: String, favicon: Bitmap?)
    fun onPageFinished(view: WebView, url: String)
    fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError)
    fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse)
    fun onLoadResource(view: WebView, url: String)
}
