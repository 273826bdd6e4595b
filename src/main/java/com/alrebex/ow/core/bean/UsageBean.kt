package com.alrebex.ow.core.bean

import com.alrebex.ow.mvp.model.entity.TaskAward
import org.json.JSONArray

/** How long an offer's app has been used, by package. */
class UsageBean {
    var packageName: String = ""
    var usageTime: Long = 0L

    companion object {
        fun taskListToJson(list: List<TaskAward>): String = JSONArray(list.map { it.toJson() }).toString()
    }
}
