package com.alrebex.ow.core.bean

/** The state of an offer after a step report. */
data class ReportStepBean(
    val offerId: String,
    val finishStep: Int,
    val startTime: Long,
    val offerStatus: Int,
    val taskAwardList: String,
    val rewarded: Int,
    val countdown: Long,
    val dayEndTime: Long,
    val globalAvailableTime: Long
)
