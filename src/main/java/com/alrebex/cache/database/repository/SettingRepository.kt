/*
 * Reads and writes per-unit ad settings through a fresh SettingDao on each call. The reward-video
 * default is forced non-null with !!, which throws when no such row exists.
 */
package com.alrebex.cache.database.repository

import com.alrebex.cache.database.CacheDatabase
import com.alrebex.cache.database.entity.Setting

object SettingRepository {

    private val dao get() = CacheDatabase.instance.settingDao

    fun getSettingByUnitId(unitId: String): Setting? = dao.getSettingByUnitId(unitId)

    fun getSettingByDefaultRewardVideo(): Setting = dao.getSettingByDefault("reward_video")!!

    fun updateOrAddSetting(setting: Setting) = dao.updateOrAddSetting(setting)
}
