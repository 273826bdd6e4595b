/*
 * Reads usage records, either all of them or one per package name, and upserts a record by first
 * checking whether its package name already has a row.
 */
package com.alrebex.ow.core.cache.dao

import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class UsageDao(db: FreezaDatabaseHelper) : FreezaDao(db) {

    fun getAllUsageBean(): List<UsageBean> {
        val list = select(
            UsageBean::class.java,
            null,
            null,
            null,
            null
        )
        return list
    }

    fun getUsageBean(
        @Parameter(columnName = "package_name") packageName: String
    ): UsageBean? {
        // The last argument 1 limits the query to one row, and null is returned when none matches.
        val list = select(
            UsageBean::class.java,
            { arrayOf(packageName) },
            null,
            null,
            1
        )
        return if (list.isEmpty()) null else list[0]
    }

    /**
     * The package name defaults to the bean's own; another value updates that package's row with
     * this bean's data.
     */
    fun addOrUpdateUsageBean(
        usageBean: UsageBean,
        @Parameter(columnName = "package_name") packageName: String = usageBean.packageName
    ) {
        val usageBeanByName = getUsageBean(packageName)
        if (usageBeanByName != null) {
            update(usageBean, { arrayOf(packageName) }, null)
        } else {
            insert(usageBean)
        }
    }
}
