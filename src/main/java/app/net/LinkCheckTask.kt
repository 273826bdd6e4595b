/*
 * Runs one of two background jobs, chosen by which constructor built the task and recorded in
 * mode. In mode 0 it downloads the HttpRequest passed as the first execute argument, using data
 * and the fixed identifier "ow.zip". It forwards progress pairs to a ProgressListener and hands
 * the NetResult to a ResultCallback on the main thread. In mode 1 it builds a query from data and
 * identifier, sends it with the "Offers/sdk_linkchecker_result" path and the owning Activity to
 * k_2.b, and parses the reply into a SimpleResponseMessage. The callback field is shared: it holds
 * the listener in mode 0 and the parsed response in mode 1.
 */
package app.net

import android.app.Activity
import android.os.AsyncTask
import android.os.Process
import com.ayetstudios.publishersdk.messages.SimpleResponseMessage
import integrity.MultiCallback
import io.adjoe.core.net.ErrorResponse
import java.io.IOException
import unnamed.JsonParser

class LinkCheckTask : AsyncTask<Any?, Any?, Any?> {

    // 0: download reporting progress, 1: link checker request
    @JvmField
    val mode: Int
    /**
     * In mode 1 this is the caller's value and is sent as the identifier query field; in mode 0 it
     * is always "ow.zip".
     */
    @JvmField
    var identifier: String? = ""
    @JvmField
    val data: String?
    @JvmField
    var callback: Any? = null
    /**
     * An Activity in mode 1 and a ResultCallback in mode 0; each use site casts it according to
     * mode.
     */
    @JvmField
    val owner: Any?

    constructor(activity: Activity?, data: String?, identifier: String?) : super() {
        this.mode = 1
        this.owner = activity
        this.data = data
        this.identifier = identifier
    }

    /**
     * Sets up a download task whose result goes to owner and whose progress goes to callback.
     */
    constructor(data: String?, callback: ProgressListener?, owner: ResultCallback?) : super() {
        this.mode = 0
        this.data = data
        this.identifier = "ow.zip"
        this.owner = owner
        this.callback = callback
    }

    public override fun doInBackground(vararg params: Any?): Any? {
        val mode = this.mode
        val identifier = this.identifier
        val data = this.data
        when (mode) {
            0 -> {
                try {
                    // params[0] must be an HttpRequest; only IOException is caught here, so a
                    // wrong or missing argument fails the task.
                    return HttpClient.download(params[0] as HttpRequest, data, identifier, MultiCallback(this, 2))
                } catch (error: IOException) {
                    // Turns an I/O failure into a NetResult with code -998 and the exception
                    // message, so onPostExecute still gets a result to pass on.
                    return NetResult(-998, null, ErrorResponse(error.message, -998))
                }

            }
            else -> {
                // The lowest thread priority keeps this request behind other work.
                Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST)
                try {
                    // The data pair comes first, then the identifier pair, joined by plain
                    // concatenation.
                    var query = "" + kotlin.jvm.internal.k_2.d("data", data)
                    query += kotlin.jvm.internal.k_2.d("identifier", identifier)
                    // Replaces the callback field with the parsed reply, which onPostExecute reads
                    // later.
                    this.callback = JsonParser().parse(
                        SimpleResponseMessage::class.java,
                        kotlin.jvm.internal.k_2.b(owner as Activity?, "Offers/sdk_linkchecker_result", query)
                    ) as SimpleResponseMessage?
                    return true
                } catch (exception: Exception) {
                    // Any failure yields false, so onPostExecute skips reading the response.
                    return false
                }

            }
        }
    }

    /**
     * Cancelling in mode 1 does nothing; mode 0 falls back to the AsyncTask default.
     */
    public override fun onCancelled() = when (this.mode) {
        1 -> {}
        else -> super.onCancelled()
    }

    public override fun onPostExecute(result: Any?) {
        when (this.mode) {
            0 -> {
                // If owner is null, the result is dropped without notice.
                val netResult = result as NetResult?
                val owner = this.owner as ResultCallback?
                owner?.onResult(netResult)
            }
            else -> {
                if (result as Boolean) {
                    val callback = this.callback as SimpleResponseMessage?
                    if (callback != null) {
                        callback.status.equals("success")
                    }
                }
            }
        }
    }

    public override fun onProgressUpdate(vararg values: Any?) {
        when (this.mode) {
            0 -> {
                // Values arrive as Ints, and the first two are passed as separate arguments to
                // onProgress.
                val progress = values as Array<Int>
                super.onProgressUpdate(*progress)
                val callback = this.callback as ProgressListener?
                if (callback != null && progress.isNotEmpty()) {
                    callback.onProgress(progress[0], progress[1])
                }
            }
            else -> {
                super.onProgressUpdate(*values)
            }
        }
    }

    companion object {

        /**
         * publishProgress is protected in AsyncTask, so code outside this class must go through
         * this helper to report progress.
         */
        @JvmStatic
        fun publishProgressFrom(task: LinkCheckTask, values: Array<*>) {
            task.publishProgress(*values)
        }
    }
}
