/*
 * Queries and upserts tasks stored per campaign. One query filters tasks by click time, and the
 * upsert looks for existing rows by campaign id before inserting or updating.
 */
package com.alrebex.ow.core.cache.dao

import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class UnActionTaskDao(db: FreezaDatabaseHelper) :
    FreezaDao(db) {

    // By default only tasks clicked within the last five minutes count as effective
    fun getEffectiveUnActionTask(
        @Parameter(columnName = "click_time") clickTime: Long =
            System.currentTimeMillis() - 5 * 60 * 1000
    ): List<UnActionTask> {
        // The default cutoff is now minus 300,000 ms; at a clock of 1,000,000 ms it is 700,000,
        // and the '>' passed here is the comparison applied to click time against that value.
        val list = select(
            UnActionTask::class.java,
            { arrayOf(clickTime) },
            { arrayOf(">") },
            null,
            null
        )
        return list
    }

    private fun findByCampaignId(
        @Parameter(columnName = "campaign_id") campaignId: String
    ): List<UnActionTask> {
        val list = select(
            UnActionTask::class.java,
            { arrayOf(campaignId) },
            null,
            null,
            null
        )
        return list
    }

    fun addOrUpdateUnActionTask(
        unActionTask: UnActionTask,
        @Parameter(columnName = "campaign_id") campaignId: String = unActionTask.campaignId
    ) {
        // An empty result means insert; otherwise the update is matched on this campaign id.
        val unActionTaskById = findByCampaignId(campaignId)
        if (unActionTaskById.isEmpty()) {
            insert(unActionTask)
        } else {
            update(unActionTask, { arrayOf(campaignId) }, null)
        }
    }
}
