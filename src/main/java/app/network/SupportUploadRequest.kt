/*
 * Multipart upload for a support message attachment. getFiles returns the DataPart map that
 * SupportMessageSender built. getParams adds the user name from sender and the attachment kind
 * from the static k_2.d, which the sender sets before queuing this request.
 */
package app.network

import com.android.volley.Response
import handlers.UploadErrorListener

class SupportUploadRequest(
    val sender: SupportMessageSender, url: String, formData: String,
    listener: Response.Listener<String>, handler: UploadErrorListener, files: HashMap<String, DataPart>
) : MultipartRequest(handler, listener, url, formData) {
    private val files: Map<String, DataPart> = files

    override fun getParams(): Map<String, String> {
        val params = HashMap<String, String>()
        params[strings[0]] = sender.userName
        // Read when the params are requested, so it carries whatever k_2.d holds at that moment.
        params[strings[1]] = kotlin.jvm.internal.k_2.d
        return params
    }

    override fun getFiles(): Map<String, DataPart> {
        return files
    }
    companion object{
        @JvmField
        val strings: Array<String>

        // Decodes the length-prefixed, XOR-masked string table.
        init {
            val decoded = Array(2) { "" }
            var count = 0
            var start = 0
            var length = '\u0002'
            // Chunks start with length 2, and each is followed by one char giving the next length;
            // the loop ends once the next offset reaches 7.
            while (true) {
                val chars = androidx.browser.browseractions.b_2.i(start, length.code, "", start)
                for (i in chars.indices) {
                    val mask = when (i % 7) {
                        0 -> 18
                        1 -> 99
                        2 -> 67
                        3 -> 71
                        4 -> 86
                        5 -> 103
                        else -> 108
                    }
                    chars[i] = (chars[i].code xor mask).toChar()
                }
                decoded[count++] = androidx.appcompat.graphics.drawable.a_2.g(chars)
                val next = start + length.code
                if (next >= 7) {
                    break
                }
                length = "".get(next)
                start = next + 1
            }
            strings = decoded
        }
    }

}
