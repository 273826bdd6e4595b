package com.alrebex.click2.bean

import android.content.Context

/** What a click handler needs: the offer's package and click url, the user agent, a context. */
class ClickableInfo(
    val adInfo: AdInfo?,
    val applicationContext: Context,
    val ua: String? = null
) {
    class AdInfo(val packageName: String?, val clickJumpUrl: String)

    class ClickResult(url: String) {
        val targetUrl = url
        var htmlContent = ""
    }
}
