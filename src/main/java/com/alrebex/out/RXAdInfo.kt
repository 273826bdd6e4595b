/*
 * Holds an ad unit's id and price and builds a JSON string from both, printing JSON errors only
 * when online debugging is on.
 */
package com.alrebex.out

import com.alrebex.Const
import org.json.JSONException
import org.json.JSONObject

data class RXAdInfo(val unitId: String, var price: Double = 0.0) {
    fun getAdInfoString(): String {
        val root = JSONObject()
        try {
            root.put("unit_id", unitId)
            root.put("price", price)
        } catch (e: JSONException) {
            if (Const.LOG_CONFIG.onlineDebug) {
                e.printStackTrace()
            }
        }
        return root.toString()
    }
}
