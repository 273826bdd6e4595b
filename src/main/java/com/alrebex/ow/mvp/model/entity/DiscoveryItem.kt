/*
 * Holds one offer of the Discovery list, built from its server JSON by parse.
 */
package com.alrebex.ow.mvp.model.entity

import org.json.JSONObject

/** One offer of the Discovery list. */
class DiscoveryItem(
    val id: String,
    val taskId: String,
    val offerId: String,
    val packageName: String,
    val title: String,
    val desc: String,
    val icon: String,
    val reward: String,
    val clickUrl: String,
    val trackInfo: String?
) {
    companion object {
        /**
         * Absent keys become empty strings through optString; only the tracking field, read from
         * track_url, turns empty into null.
         */
        fun parse(json: JSONObject) = DiscoveryItem(
            json.optString("id"), json.optString("task_id"), json.optString("offer_id"),
            json.optString("package_name"), json.optString("title"), json.optString("desc"),
            json.optString("icon"), json.optString("reward"), json.optString("click_url"),
            json.optString("track_url").ifEmpty { null }
        )
    }
}
