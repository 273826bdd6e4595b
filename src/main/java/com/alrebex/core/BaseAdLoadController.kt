package com.alrebex.core

import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.cache.database.entity.Setting
import com.alrebex.cache.database.repository.SettingRepository
import com.alrebex.http.RHttpHelper
import com.alrebex.ow.api.TCESZZCaller
import com.alrebex.ow.core.manager.AreaDomainManager
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import org.json.JSONObject
import java.util.UUID

/**
 * Loads one ad of a unit from the SDK server. Load states: 0 idle, 1 loaded, 2 failed,
 * 3 requesting.
 */
abstract class BaseAdLoadController(private val unitId: String, protected val price: Double) {

    var loadState = 0
        private set

    val unitSetting: Setting
        get() = SettingRepository.getSettingByUnitId(unitId) ?: Setting().also { it.unitId = unitId }

    abstract fun getAdType(): Int

    open fun load() {
        changeLoadState(0)
    }

    fun changeLoadState(state: Int) {
        loadState = state
    }

    fun generateRequestId(): String = UUID.randomUUID().toString()

    /** Asks the server for one offer of the unit; the answer's data goes to onRequestSuccess. */
    fun requestFromServer() {
        val params = mapOf(
            "app_id" to RXSDK.appID, "unit_id" to unitId, "ad_type" to getAdType().toString(),
            "user_id" to TCESZZCaller.getInstance().userId, "price" to price.toString()
        )
        RHttpHelper.getRequest(AreaDomainManager.resolveUrl("https://sdk-api.example/v2/get_ad"), params,
            object : RCustomResponseListener<String>() {
                override fun onRequestSucceed(what: Int, response: Response<String>?) {
                    val json = try {
                        JSONObject(response?.get() ?: "")
                    } catch (e: Exception) {
                        null
                    }
                    val data = json?.optJSONObject("data")
                    if (json?.optInt("status", 2) == 1 && data != null) {
                        onRequestSuccess(unitId, data.toString())
                    } else {
                        onRequestFail(unitId, RXError.AD_ERROR_OFFER)
                    }
                }

                override fun onRequestFailed(what: Int, response: Response<String>?) {
                    onRequestFail(unitId, RXError.OW_REQUEST_FAILED)
                }

                override fun onCodeError(what: Int, response: Response<String>?) {
                    onRequestFail(unitId, RXError.OW_REQUEST_FAILED)
                }
            })
    }

    open fun onRequestSuccess(what: String, json: String) {}

    abstract fun onRequestFail(what: String, error: RXError)
}
