/*
 * An SDK failure as a string code and message, printed by toString. The companion keeps shared
 * instances; requestAd, for one, reports a bad answer as 9005 and a failed request as 9006.
 */
package com.alrebex

class RXError(val code: String, val msg: String) {

    override fun toString() = "RXError(code=$code, msg=$msg)"

    companion object {
        @JvmField val AD_LOAD_TIMEOUT = RXError("9001", "Ad load timeout")
        @JvmField val NOT_INITIALIZED = RXError("9002", "SDK is not initialized")
        @JvmField val OW_USER_ID_IS_NULL = RXError("9003", "Offer wall user id is empty")
        @JvmField val AD_REQUESTING = RXError("9004", "Ad is requesting")
        @JvmField val AD_ERROR_OFFER = RXError("9005", "Offer is invalid")
        @JvmField val OW_REQUEST_FAILED = RXError("9006", "Offer wall request failed")
    }
}
