package com.alrebex.ow.core.base

import android.os.Handler
import android.os.Looper
import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.cache.database.entity.Setting
import com.alrebex.cache.database.repository.SettingRepository
import com.alrebex.core.requestAd
import com.alrebex.ow.api.TCESZZCaller
import java.util.UUID

/**
 * Loads offer-wall ads of a unit: once the offer-wall setting is there, the subclass decides
 * what to request. Load states: 0 idle, 1 loaded, 2 failed, 3 requesting.
 */
abstract class BaseOWLoadController(private val unitId: String) {

    var loadState = 0
        private set

    private val handler = Handler(Looper.getMainLooper())
    private val timeout = Runnable { onTimeout() }

    abstract fun getAdType(): Int

    abstract fun onOWSettingLoadSuccess()

    abstract fun onRequestSuccess(requestId: String, json: String)

    abstract fun onRequestFail(requestId: String, error: RXError)

    abstract fun onTimeout()

    /** Loads the offer-wall setting when the SDK has none yet, then goes on either way. */
    fun load() {
        if (TCESZZCaller.getInstance().oWSetting != null) {
            onOWSettingLoadSuccess()
        } else {
            TCESZZCaller.getInstance().loadSetting { onOWSettingLoadSuccess() }
        }
    }

    open fun changeLoadState(state: Int) {
        loadState = state
    }

    fun generateRequestId(): String = UUID.randomUUID().toString()

    fun getUnitSetting(): Setting =
        SettingRepository.getSettingByUnitId(unitId) ?: Setting().also { it.unitId = unitId }

    fun beginTimeout(ms: Long) {
        handler.postDelayed(timeout, ms)
    }

    fun cancelTimeout() {
        handler.removeCallbacks(timeout)
    }

    /** One request for one ad; the answer's data goes to onRequestSuccess under the request id. */
    fun requestFromServer(requestId: String) {
        val params = mapOf(
            "app_id" to RXSDK.appID, "unit_id" to unitId, "ad_type" to getAdType().toString(),
            "user_id" to TCESZZCaller.getInstance().userId, "request_id" to requestId
        )
        requestAd(params, requestId, ::onRequestSuccess, ::onRequestFail)
    }
}
