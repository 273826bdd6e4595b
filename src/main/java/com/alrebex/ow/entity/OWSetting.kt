package com.alrebex.ow.entity

import org.json.JSONObject
import java.io.Serializable

/**
 * The offer-wall setting from the SDK server: the list's refresh interval (ms), the banner image
 * and how long a regional API domain is kept (min).
 */
class OWSetting(
    val refreshInternal: Int = 300_000,
    val appImage: String? = null,
    val areaDomainCacheTime: Int = 720
) : Serializable {
    companion object {
        fun parse(json: JSONObject) = OWSetting(
            json.optInt("refresh_internal", 300_000),
            json.optString("app_image").ifEmpty { null },
            json.optInt("area_domain_cache_time", 720)
        )
    }
}
