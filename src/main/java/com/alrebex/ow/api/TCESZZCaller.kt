/*
 * Keeps the offer wall's process-wide state, the user id and the last parsed OWSetting, in one
 * shared instance. startOfferWall stamps each opening's OWConfig with that state and launches
 * OfferWallActivity, so userId must be set before it. loadSetting fetches the setting through
 * RHttpHelper, stores it in oWSetting, writes a Setting row per unit and records the fetch time in
 * shared preferences. Its result reaches done on the main thread, where RHttpHelper delivers.
 */
package com.alrebex.ow.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alrebex.RContext
import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.cache.database.entity.Setting
import com.alrebex.cache.database.repository.SettingRepository
import com.alrebex.http.RHttpHelper
import com.alrebex.ow.core.manager.AreaDomainManager
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.entity.OWSetting
import com.alrebex.ow.mvp.view.activity.OfferWallActivity
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import org.json.JSONObject
import java.util.UUID

/** The offer wall's entry: the user, the setting from the server, and opening the wall. */
class TCESZZCaller private constructor() {

    var userId: String = ""
    var oWSetting: OWSetting? = null

    companion object {
        private val INSTANCE = TCESZZCaller()

        @JvmStatic
        fun getInstance() = INSTANCE
    }

    /** Opens the offer-wall screen for the user; the regional API domain is refreshed first. */
    fun startOfferWall(activity: Activity?, config: OWConfig) {
        // Without an activity the app context from RContext starts the screen, which is why the
        // new-task flag is added below.
        val context = activity ?: RContext.getInstance().context
        config.userId = userId
        // A caller-supplied requestId is kept; only an empty one is replaced with a random UUID.
        if (config.requestId.isEmpty()) config.requestId = UUID.randomUUID().toString()
        // The config's own setting wins; the cached one fills in only when it is null, and may
        // itself be null if loadSetting has not yet succeeded.
        if (config.setting == null) config.setting = oWSetting
        AreaDomainManager.refreshAreaDomain(userId)
        val intent = Intent(context, OfferWallActivity::class.java).putExtra("ow_config", config)
        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Loads the app's offer-wall setting and its units' ad settings from the SDK server;
     * done gets null on success.
     */
    fun loadSetting(done: (RXError?) -> Unit) {
        RHttpHelper.getRequest(
            AreaDomainManager.resolveUrl("https://sdk-api.example/v2/get_setting"),
            mapOf("app_id" to RXSDK.appID),
            object : RCustomResponseListener<String>() {
                override fun onRequestSucceed(what: Int, response: Response<String>?) {
                    val data = try {
                        // The body must carry status 1; a missing status counts as 2 and fails. A
                        // parse error from an empty or malformed body is caught, so every bad
                        // answer leaves data null.
                        JSONObject(response?.get() ?: "").takeIf { it.optInt("status", 2) == 1 }?.optJSONObject("data")
                    } catch (e: Exception) {
                        null
                    }
                    if (data == null) {
                        done(RXError.OW_REQUEST_FAILED)
                        return
                    }
                    // Missing keys fall back to the defaults inside parse, e.g. no
                    // refresh_internal gives 300000.
                    oWSetting = OWSetting.parse(data)
                    val units = data.optJSONArray("units")
                    // A missing units array gives zero passes, so the setting is still kept and
                    // done still gets null.
                    for (i in 0 until (units?.length() ?: 0)) {
                        val unit = units!!.getJSONObject(i)
                        SettingRepository.updateOrAddSetting(Setting().apply {
                            unitId = unit.optString("unit_id")
                            // Each opt call falls back to the value a fresh Setting already holds,
                            // so a unit missing a key keeps the entity's default.
                            adCacheTime = unit.optLong("ad_cache_time", adCacheTime)
                            arEnable = unit.optInt("ar_enable", arEnable)
                            closeButtonDelayTime = unit.optInt("close_button_delay_time", closeButtonDelayTime)
                            closeButtonPos = unit.optInt("close_button_pos", closeButtonPos)
                        })
                    }
                    // The fetch time is written only after every unit row, under cache_time in the
                    // rx_setting preferences.
                    RContext.getInstance().context.getSharedPreferences("rx_setting", Context.MODE_PRIVATE).edit()
                        .putLong("cache_time", System.currentTimeMillis()).apply()
                    done(null)
                }

                // Transport failures and non-2xx answers give the same error as a bad body, so
                // callers see one error for all three.
                override fun onRequestFailed(what: Int, response: Response<String>?) = done(RXError.OW_REQUEST_FAILED)

                override fun onCodeError(what: Int, response: Response<String>?) = done(RXError.OW_REQUEST_FAILED)
            })
    }
}
