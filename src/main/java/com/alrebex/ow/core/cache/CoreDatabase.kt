/*
 * Declares the core database of three entity tables at schema version 3. It exposes one shared
 * instance, built from the application context held by RContext, plus getters that create the DAOs
 * the repositories use.
 */
package com.alrebex.ow.core.cache

import com.alrebex.RContext
import com.alrebex.ow.core.bean.AreaDomain
import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.core.cache.dao.AreaDomainDao
import com.alrebex.ow.core.cache.dao.UnActionTaskDao
import com.alrebex.ow.core.cache.dao.UsageDao
import com.alrebex.rcommonlib.freeza.Freeza
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Database

@Database(version = 3, name = "ow_core.db", entities = [UnActionTask::class, UsageBean::class, AreaDomain::class])
class CoreDatabase : FreezaDatabaseHelper() {

    /**
     * Built when this object is first initialised, so RContext must already hold a context by
     * then.
     */
    object CoreDatabaseHolder {
        @JvmField
        val DATABASE: CoreDatabase = Freeza.DatabaseBuilder(RContext.getInstance().context).build(
            CoreDatabase::class.java
        )
    }

    companion object {
        /**
         * Reading this touches the holder, so every caller gets the same database object.
         */
        val instance: CoreDatabase = CoreDatabaseHolder.DATABASE
    }

    // Each access hands out a new DAO bound to this database
    val usageDao: UsageDao
        get() = UsageDao(this)
    val unActionTaskDao: UnActionTaskDao
        get() = UnActionTaskDao(this)
    val areaDomainDao: AreaDomainDao
        get() = AreaDomainDao(this)
}
