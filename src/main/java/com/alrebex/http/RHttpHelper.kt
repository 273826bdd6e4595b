package com.alrebex.http

import com.alrebex.rcommonlib.nohttp.NoHttp
import com.alrebex.rcommonlib.nohttp.RequestMethod
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.StringRequest
import com.alrebex.rcommonlib.tools.ThreadPoolManage

object RHttpHelper {

    private var what = 0

    /**
     * Sends a GET off the main thread; the listener hears on the main thread: a 2xx answer
     * succeeds, another status is a code error, no answer fails. A prepared request, when given,
     * is sent in place of a new one, with its headers.
     */
    fun getRequest(url: String, params: Map<String, String>?, listener: RCustomResponseListener<String>,
                   request: StringRequest = StringRequest(url, RequestMethod.GET)) {
        params?.forEach { (k, v) -> request.add(k, v) }
        val id = ++what
        ThreadPoolManage.runOnSubThread {
            val response = NoHttp.startRequestSync(request)
            ThreadPoolManage.runOnUiThread({
                when {
                    response.exception != null -> listener.onRequestFailed(id, response)
                    response.isSucceed -> listener.onRequestSucceed(id, response)
                    else -> listener.onCodeError(id, response)
                }
            })
        }
    }
}
