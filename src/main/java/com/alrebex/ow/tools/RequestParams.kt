/*
 * Builds the query maps for the report-step, area-domain and offers requests, turning numbers into
 * strings. The first two take the app id from RXSDK, and the offers map takes it from the given
 * OWConfig.
 */
package com.alrebex.ow.tools

import com.alrebex.RXSDK

object RequestParams {

    fun buildReportStepParams(userId: String, offerId: String, step: Int) =
        mapOf("app_id" to RXSDK.appID, "user_id" to userId, "offer_id" to offerId, "step" to step.toString())

    fun buildAreaDomainParams(userId: String) = mapOf("app_id" to RXSDK.appID, "user_id" to userId)

    fun buildOffersParams(config: com.alrebex.ow.entity.OWConfig, userId: String, offset: Int) = mapOf(
        "app_id" to config.appId, "unit_id" to config.unitId, "user_id" to userId,
        "request_id" to config.requestId, "offset" to offset.toString()
    )
}
