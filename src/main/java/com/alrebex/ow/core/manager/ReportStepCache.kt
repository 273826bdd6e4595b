/*
 * On each return to the foreground, compares the latest step report held by ReportStepManager with
 * the copy kept in bean and sends an "ow_back_to_the_app" event. With new progress, the copy is
 * replaced and the event carries has_task_finished 0 with the offer id and finish step. Otherwise
 * it carries 1, an empty offer id and step 0.
 */
package com.alrebex.ow.core.manager

import com.alrebex.RAppLifecycleListener
import com.alrebex.ow.core.bean.ReportStepBean
import com.alrebex.track.RXEvent

object ReportStepCache {
    var bean: ReportStepBean? = null

    class ForeListener : RAppLifecycleListener {
       override fun onForeground() {
           try {
               val reportStepBean = ReportStepManager.getCurrentBean()
               // A new offer or a changed finish step since the last foreground counts as new progress
               var isReset = false
               // With no report yet, nothing is saved, and the event goes out with
               // has_task_finished 1.
               if (reportStepBean != null) {
                   if (ReportStepCache.bean != null) {
                       if (ReportStepCache.bean!!.offerId != reportStepBean.offerId) {
                           isReset = true
                           ReportStepCache.bean = reportStepBean.copy()
                       } else if (ReportStepCache.bean!!.finishStep != reportStepBean.finishStep) {
                           isReset = true
                           ReportStepCache.bean = reportStepBean.copy()
                       }
                   }
                   if (ReportStepCache.bean == null) {
                       isReset = true
                       ReportStepCache.bean = reportStepBean.copy()
                   }
               }
               // Example: saved offer A at step 2 and current A at step 3 sends 0, A, 3; a second
               // foreground with no new report then sends 1, "", 0.
               RXEvent.instance.sendEvent(
                   "ow_back_to_the_app",
                   mapOf(
                       "has_task_finished" to if (isReset) 0 else 1,
                       "offer_id" to if (isReset) ReportStepCache.bean?.offerId ?: "" else "",
                       "step" to if (isReset) ReportStepCache.bean?.finishStep ?: 0 else 0
                   )
               )
           }catch (e: Exception){}
        }

        override fun onBackground() {

        }
    }
}
