/*
 * Forwards task queries and upserts to one DAO taken from the shared database; effective tasks use
 * the DAO's default five-minute cutoff.
 */
package com.alrebex.ow.core.cache.repository

import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.ow.core.cache.CoreDatabase

internal object UnActionTaskRepository {

    private val unActionTaskDao = CoreDatabase.instance.unActionTaskDao

    fun getEffectiveUnActionTasks(): List<UnActionTask> {
        return unActionTaskDao.getEffectiveUnActionTask()
    }

    fun addOrUpdateUnActionTask(unActionTask: UnActionTask) {
        unActionTaskDao.addOrUpdateUnActionTask(unActionTask)
    }
}
