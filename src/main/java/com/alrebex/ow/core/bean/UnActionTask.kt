package com.alrebex.ow.core.bean

/** An offer the user clicked (clickTime) whose app has not been installed yet. */
class UnActionTask {
    var campaignId: String = ""
    var packageName: String = ""
    var clickTime: Long = 0L
}
