/*
 * Reads and upserts area domain rows keyed by id; the upsert first looks the row up, then inserts
 * or updates.
 */
package com.alrebex.ow.core.cache.dao

import com.alrebex.ow.core.bean.AreaDomain
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class AreaDomainDao(db: FreezaDatabaseHelper) : FreezaDao(db) {

    /**
     * Returns only the first match, or null when no row has this id.
     */
    fun getAreaDomainById(@Parameter(columnName = "id") id: String): AreaDomain? {
        val list = select(
            AreaDomain::class.java,
            { arrayOf(id) },
            null,
            null,
            null
        )
        return if (list.isEmpty()) null else list[0]
    }

    /**
     * Passing an id other than areaDomain.id updates the row with that id using this entity's
     * values.
     */
    fun addOrUpdateAreaDomain(
        areaDomain: AreaDomain,
        @Parameter(columnName = "id") id: String = areaDomain.id
    ) {
        val areaDomainById = getAreaDomainById(id)
        if (areaDomainById == null) {
            insert(areaDomain)
        } else {
            update(areaDomain, { arrayOf(id) }, null)
        }
    }
}
