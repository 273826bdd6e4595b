package com.alrebex.cache.database.dao

import com.alrebex.RContext
import com.alrebex.cache.database.entity.Setting
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter
import com.alrebex.rcommonlib.utils.SharedPreferencesUtil

/**
 * Setting Data Access Object
 */
class SettingDao constructor(db: FreezaDatabaseHelper) :
    FreezaDao(db) {

    /**
     * Update or add Setting, find Setting according to [unitId] from database
     * @param setting setting that need update or add
     * @param unitId unitId that need update or add
     */
    fun updateOrAddSetting(
        setting: Setting,
        @Parameter(columnName = "unit_id") unitId: String = setting.unitId
    ) {
        // Inserts when the unit has no Setting yet, otherwise overwrites the stored one.
        if (getSettingByUnitId(unitId) == null) {
            insert(setting)
        } else {
            update(setting, { arrayOf(unitId) }, null)
        }
    }

    /**
     * Get Setting from database by [defaultAdType] default type.
     *
     * @return Setting
     */
    fun getSettingByDefault(defaultAdType: String): Setting? {
        // Never returns null: when no row matches, a fresh Setting with only unitId set is
        // returned.
        return findOrCreateSetting(defaultAdType)
    }

    /**
     * @return All setting
     */
    fun getSettingAll(): List<Setting> {
        // No filter or limit, so every stored Setting is returned.
        return select(Setting::class.java, null, null, null, null)
    }

    /**
     * get one Setting
     */
    fun getSettingByUnitId(@Parameter(columnName = "unit_id") unitId: String): Setting? {
        val rows = select(Setting::class.java, {
            arrayOf(unitId)
        }, null, null, 1)
        return if (rows.isNotEmpty()) {
            rows[0]
        } else null
    }

    fun isCacheValid(): Boolean {
        // A missing "cache_time" defaults to 0, so the cached settings count as expired.
        val updateTime = SharedPreferencesUtil.getLong(
            RContext.getInstance().context, "rx_setting", "cache_time", 0L
        )
        // Six hours is 6 × 3600 s × 1000 ms = 21,600,000 ms.
        val currentTime = System.currentTimeMillis()
        // cached settings stay valid for six hours
        return (currentTime - updateTime) < 21600000L
    }

    /**
     * find Setting from database, create it if it is empty
     *
     * @return Setting
     */
    private fun findOrCreateSetting(@Parameter(columnName = "unit_id") adType: String): Setting {
        return select(Setting::class.java, {
            arrayOf(adType)
        }, null, null, null)
            .let {
                if (it.isNotEmpty()) {
                    it[0]
                } else {
                    // This Setting is not saved; it reaches the database only through
                    // updateOrAddSetting.
                    val setting = Setting()
                    setting.unitId = adType
                    setting
                }
            }
    }
}
