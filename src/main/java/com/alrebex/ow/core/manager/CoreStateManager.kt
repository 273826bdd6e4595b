package com.alrebex.ow.core.manager

/** The offer wall's task-time state from the last step report. */
object CoreStateManager {
    /** The current task's play time left (s). */
    var countdown = 0L

    /** The day's play time left for every task (s). */
    var globalAvailableTime = 0L

    /** Set once the user has seen the time-limit notice. */
    var limitTimeShow = false

    fun isLimitTimeShow() = limitTimeShow
}
