package com.alrebex.rcommonlib.nohttp.listener

import com.alrebex.rcommonlib.nohttp.rest.Response

/** Response of an SDK request: a 2xx answer, another status code, or no answer at all. */
abstract class RCustomResponseListener<T> {
    abstract fun onRequestSucceed(what: Int, response: Response<T>?)
    abstract fun onRequestFailed(what: Int, response: Response<T>?)
    abstract fun onCodeError(what: Int, response: Response<T>?)
}
