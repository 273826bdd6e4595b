/*
 * Public entry point that forwards usage lookups and upserts to one DAO, created from the shared
 * database when this object first initialises.
 */
package com.alrebex.ow.core.cache.repository

import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.core.cache.CoreDatabase

object UsageRepository {

    private val usageDao = CoreDatabase.instance.usageDao

    fun getUsageBean(packageName: String): UsageBean? {
        return usageDao.getUsageBean(packageName)
    }

    fun getAllUsageBeans(): List<UsageBean> {
        return usageDao.getAllUsageBean()
    }

    fun addOrUpdateUsageBean(usageBean: UsageBean) {
        usageDao.addOrUpdateUsageBean(usageBean)
    }

}
