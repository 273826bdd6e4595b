/*
 * Forwards area domain reads and upserts to a single DAO taken from the shared database when this
 * object is first used.
 */
package com.alrebex.ow.core.cache.repository

import com.alrebex.ow.core.bean.AreaDomain
import com.alrebex.ow.core.cache.CoreDatabase

internal object AreaDomainRepository {

    private val areaDomainDao = CoreDatabase.instance.areaDomainDao

    fun getAreaDomainById(id: String): AreaDomain? {
        return areaDomainDao.getAreaDomainById(id)
    }

    fun addOrUpdateAreaDomain(areaDomain: AreaDomain) {
        areaDomainDao.addOrUpdateAreaDomain(areaDomain)
    }

}
