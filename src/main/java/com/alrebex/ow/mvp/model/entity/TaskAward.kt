/*
 * One step's reward, kept in JSON under step, reward and desc.
 */
package com.alrebex.ow.mvp.model.entity

import org.json.JSONObject

/** The reward of one task step. */
class TaskAward(val step: Int, val reward: String, val desc: String) {

    fun toJson(): JSONObject = JSONObject().put("step", step).put("reward", reward).put("desc", desc)

    companion object {
        fun parseFromJson(json: JSONObject?): TaskAward? {
            // A null object gives null; missing keys give step 0 and empty strings.
            json ?: return null
            return TaskAward(json.optInt("step"), json.optString("reward"), json.optString("desc"))
        }
    }
}
