/*
 * Graph request callback with two modes: kind 0 deletes the given instrument reports after a
 * successful upload, and any other kind forwards the response to DeviceAuthDialog.
 */
package app.instrument

import com.facebook.GraphRequest
import com.facebook.internal.instrument.InstrumentData
import com.facebook.login.DeviceAuthDialog
import app.analytics.s_2
import org.json.JSONException
import unnamed.InstrumentReports

class ValidReportCallback(val target: Any,
                          val kind: Int) : GraphRequest.b_2 {
    override fun b(response: s_2) {
        when (kind) {
            0 -> {
                (target as List<*>).let {
                    try {
                        // Deletes only when response.c is null and response.d holds success true;
                        // a missing key makes getBoolean throw JSONException, which is caught, so
                        // nothing is deleted.
                        if (response.c == null && response.d?.getBoolean("success") == true) {
                            for (report in it as List<InstrumentData>) {
                                InstrumentReports.INSTANCE.delete(report.a)
                            }
                        }
                    } catch (e: JSONException) {
                    }
                }
            }
            else -> DeviceAuthDialog.b(target as DeviceAuthDialog, response)
        }
    }
}
