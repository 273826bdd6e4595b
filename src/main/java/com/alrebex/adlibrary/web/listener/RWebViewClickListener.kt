/*
 * RBaseWebView calls this on a lifted touch while the view is not clickable.
 */
package com.alrebex.adlibrary.web.listener

interface RWebViewClickListener {
    fun onWebViewClick()
}
