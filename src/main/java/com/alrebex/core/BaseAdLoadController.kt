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
        requestAd(params, unitId, ::onRequestSuccess, ::onRequestFail)
    }

    open fun onRequestSuccess(what: String, json: String) {}

    abstract fun onRequestFail(what: String, error: RXError)
}

/**
 * Asks the SDK server for ads with the given parameters; the answer's data goes to onSuccess
 * under key, a bad answer or a failed request to onFail.
 */
fun requestAd(params: Map<String, String>, key: String, onSuccess: (String, String) -> Unit,
              onFail: (String, RXError) -> Unit) {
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
                    onSuccess(key, data.toString())
                } else {
                    onFail(key, RXError.AD_ERROR_OFFER)
                }
            }

            override fun onRequestFailed(what: Int, response: Response<String>?) =
                onFail(key, RXError.OW_REQUEST_FAILED)

            override fun onCodeError(what: Int, response: Response<String>?) =
                onFail(key, RXError.OW_REQUEST_FAILED)
        })
}
