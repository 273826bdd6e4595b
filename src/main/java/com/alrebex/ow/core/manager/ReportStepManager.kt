/*
 * Reports that a user reached a step of an offer and turns the server reply into a callback state.
 * Success gives state 1 with a ReportStepBean; any failure gives state 2 with null. reportStep
 * sends the request to the region-resolved URL. ReportStepResponseListener parses the reply and
 * sends an "ow_report_step_success" or "ow_report_step_fail" event carrying offer, step and user.
 * On success it also updates CoreStateManager and the bean that getCurrentBean returns, which
 * ReportStepCache reads on each foreground.
 */
package com.alrebex.ow.core.manager

import com.alrebex.http.RHttpHelper
import com.alrebex.ow.core.bean.ReportStepBean
import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.mvp.model.entity.TaskAward
import com.alrebex.ow.track.sendOWAdEvent
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import com.alrebex.ow.tools.RequestParams
import org.json.JSONObject

object ReportStepManager {

    private class ReportStepResponseListener(
        private val callback: ((state: Int, ReportStepBean?) -> Unit)?,
        private val userId: String,
        private val offerId: String,
        private val step: Int,
    ) : RCustomResponseListener<String>() {
        /**
         * An error-code reply puts the response code in the reason, or "null" when there is no
         * response, then reports state 2.
         */
        override fun onCodeError(what: Int, response: Response<String>?) {
            val eventExtra = mutableMapOf<String, Any>().apply {
                put("offer_id", offerId)
                put("step", step)
                put("reason", "code error, code: ${response?.responseCode()}")
                put("user_id", userId)
            }
            sendOWAdEvent("ow_report_step_fail", null, null, eventExtra)
            callback?.invoke(2, null)
        }

        /**
         * A failed request gets a fixed reason and reports state 2.
         */
        override fun onRequestFailed(what: Int, response: Response<String>?) {
            val eventExtra = mutableMapOf<String, Any>().apply {
                put("offer_id", offerId)
                put("step", step)
                put("reason", "request failed")
                put("user_id", userId)
            }
            sendOWAdEvent("ow_report_step_fail", null, null, eventExtra)
            callback?.invoke(2, null)
        }

        override fun onRequestSucceed(what: Int, response: Response<String>?) {
            // A null response ends here with no event and no callback.
            if (response != null) {
                val json = response.get()
                try {
                    val jsonObject = JSONObject(json)
                    // A missing status counts as 2, so only an explicit status 1 reaches the
                    // success path.
                    if (jsonObject.optInt("status", 2) == 1) {
                        val data = jsonObject.optJSONObject("data")
                        // Status 1 without data sends no event and reports a failure.
                        if (data == null) {
                            callback?.invoke(2, null)
                            return
                        }
                        val eventExtra = mutableMapOf<String, Any>().apply {
                            put("offer_id", offerId)
                            put("step", step)
                            put("user_id", userId)
                        }
                        // The success event goes out before the awards are parsed, whether or not
                        // a callback was given.
                        sendOWAdEvent("ow_report_step_success", null, null, eventExtra)
                        val taskAwardList = ArrayList<TaskAward>()
                        val taskAwardSet = data.optJSONArray("task_award")
                        if (taskAwardSet != null) {
                            val arrayLength = taskAwardSet.length()
                            // Entries that TaskAward.parseFromJson returns null for are skipped,
                            // so the list can be shorter than the array.
                            for (i in 0 until arrayLength) {
                                val taskAward = TaskAward.parseFromJson(taskAwardSet.optJSONObject(i))
                                if (taskAward != null) {
                                    taskAwardList.add(taskAward)
                                }
                            }
                        }
                        // The bean, the CoreStateManager values and currentBean are set only when
                        // a callback was passed; without one the reply is parsed and then dropped.
                        if (callback != null) {
                            // Missing int and long fields read as 0, while task_play_time and
                            // total_play_time default to 1 when absent.
                            val finishStep = data.optInt("finish_step")
                            val startTime = data.optLong("start_time")
                            val offerStatus = data.optInt("offer_status")
                            val taskAwardListStr = UsageBean.taskListToJson(taskAwardList)
                            val rewarded = data.optInt("my_reward")
                            val countdown = data.optLong("task_play_time", 1)
                            val dayEndTime = data.optLong("day_end_time")
                            val globalAvailableTime = data.optLong("total_play_time", 1)
                            val bean = ReportStepBean(
                                offerId, finishStep, startTime, offerStatus, taskAwardListStr,
                                rewarded, countdown, dayEndTime, globalAvailableTime
                            )
                            // The shared countdown and total play time follow the latest
                            // successful report.
                            CoreStateManager.countdown = bean.countdown
                            CoreStateManager.globalAvailableTime = bean.globalAvailableTime
                            currentBean = bean
                            callback.invoke(1, bean)
                        }
                    } else {
                        val eventExtra = mutableMapOf<String, Any>().apply {
                            put("user_id", userId)
                            put("offer_id", offerId)
                            put("step", step)
                            // The reason uses -1 as the default status, so a reply without status
                            // logs "status: -1", while the check above treated it as 2. For
                            // {"status":0,"msg":"x"} the reason is "status: 0, msg: x".
                            put(
                                "reason",
                                "status: ${jsonObject.optInt("status", -1)}, " +
                                        "msg: ${jsonObject.optString("msg", "")}"
                            )
                        }
                        sendOWAdEvent("ow_report_step_fail", null, null, eventExtra)
                        callback?.invoke(2, null)
                    }
                }catch (e: Exception) {
                    // Reached on malformed JSON; the exception text becomes the fail reason.
                    e.printStackTrace()
                    val eventExtra = mutableMapOf<String, Any>().apply {
                        put("offer_id", offerId)
                        put("step", step)
                        put("reason", e.toString())
                        put("user_id", userId)
                    }
                    sendOWAdEvent("ow_report_step_fail", null, null, eventExtra)
                    callback?.invoke(2, null)
                }
            }
        }
    }

    /**
     * The latest bean from a successful report made with a callback; null until then.
     */
    private var currentBean: ReportStepBean? = null

    fun getCurrentBean() = currentBean

    fun reportStep(
        userId: String, offerId: String,
        step: Int, callback: ((state: Int, ReportStepBean?) -> Unit)?
    ) {
        // Resolved on every call, so a refreshed area domain applies to the next report.
        val url = AreaDomainManager.resolveUrl("https://sdk-api.example/v2/report_task_step")
        RHttpHelper.getRequest(
            url, RequestParams.buildReportStepParams(userId, offerId, step),
            ReportStepResponseListener(callback, userId, offerId, step)
        )
    }

}
