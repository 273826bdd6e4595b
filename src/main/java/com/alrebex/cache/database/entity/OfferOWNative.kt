/*
 * A cached offer-wall native offer. parseJson fills it from one server JSON object under the given
 * unit and stamps cacheTime. isParamsValid needs both an offer id and an image URL. isCacheValid
 * compares the offer's age in milliseconds with the unit's cache life given in seconds.
 */
package com.alrebex.cache.database.entity

import org.json.JSONObject

/** A native offer-wall ad: an image that opens the offer wall. */
class OfferOWNative(var uniqueId: String = "") : OfferBase() {
    var requestId: String = ""
    var imageUrl: String = ""
    var imageCrid: String = ""
    var offerWallTemplate: String = ""
    var unitImpressionUrl: String = ""
    var unitNoticeUrl: String = ""
    var offerWallImpressionUrl: String = ""
    var appendParams: String = ""

    val isParamsValid: Boolean
        get() = offerId.isNotEmpty() && imageUrl.isNotEmpty()

    /** Valid while younger than the unit's ad cache time, in seconds. */
    fun isCacheValid(adCacheTime: Long) = System.currentTimeMillis() - cacheTime < adCacheTime * 1000

    fun parseJson(unitId: String, json: JSONObject) {
        this.unitId = unitId
        // optString gives an empty string for a missing key, so a missing id or image_url leaves
        // isParamsValid false.
        offerId = json.optString("id")
        templateId = json.optString("template_id")
        offerWallTemplate = json.optString("ow_template")
        imageUrl = json.optString("image_url")
        imageCrid = json.optString("crid")
        unitImpressionUrl = json.optString("impression_url")
        unitNoticeUrl = json.optString("notice_url")
        offerWallImpressionUrl = json.optString("ow_impression_url")
        appendParams = json.optString("append_params")
        // Stamped at parse time, and isCacheValid measures age from here. With adCacheTime 3600,
        // an offer parsed 3599 s ago is still valid and one parsed 3600 s ago is not.
        cacheTime = System.currentTimeMillis()
    }
}
