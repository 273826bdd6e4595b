package com.alrebex.cache.database.repository

import com.alrebex.ow.api.TCESZZCaller
import com.alrebex.ow.entity.OWSetting

object OWSettingRepository {
    /** The offer-wall setting the SDK server gave at init; one for every unit of the app. */
    fun getSettingByUnitId(unitId: String? = null): OWSetting? = TCESZZCaller.getInstance().oWSetting
}
