/*
 * Fires a GET with no parameters at a tracking address and ignores the reply; a null or empty
 * address sends nothing.
 */
package com.alrebex.utils

import com.alrebex.http.RHttpHelper
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response

object TrackUtil {
    /** Calls a tracking url; nothing is done with the answer. */
    fun trackUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        // Each call builds a new listener whose empty handlers drop success, failure and code
        // errors alike.
        RHttpHelper.getRequest(url, null, object : RCustomResponseListener<String>() {
            override fun onRequestSucceed(what: Int, response: Response<String>?) {}
            override fun onRequestFailed(what: Int, response: Response<String>?) {}
            override fun onCodeError(what: Int, response: Response<String>?) {}
        })
    }
}
