/*
 * Sends a support chat message after the step before reports code 1. With no params it posts a
 * form of user name, a fixed field and the message. Otherwise it packs one attachment, a bitmap or
 * a file read from a path, into a SupportUploadRequest. The attachment kind is kept in the static
 * k_2.d, which SupportUploadRequest.getParams reads, so it is set before that request is queued.
 * Other codes go straight to callback.onError.
 */
package app.network

import android.content.Context
import android.graphics.Bitmap
import app.dalvavia.com.chatsupp.Chat
import handlers.UploadErrorListener
import http.RequestQueueHolder
import java.io.ByteArrayOutputStream
import java.io.FileInputStream

class SupportMessageSender(
    val context: Context, val userName: String, val message: String,
    val params: HashMap<String?, Any?>?, callback: Chat.SendListener
) : ErrorListener {
    @JvmField val callback: ApiCallback = callback

    override fun onResult(code: Int, errorMessage: String?){
        val mode = PreferenceKeys.mode
        if(code == 1) {
        val ctx = context
        if(params == null){
            val param = HashMap<String?, String?>()
            param.put(strings[11], userName)
            param.put(strings[14], strings[2])
            param.put(strings[12], message)
            ApiClient.post(ctx, ServerConfig.serverUrl + strings[1], param, PreferenceKeys.getToken(ctx), false,
            SendListener(this )
            )
            if (mode == 0) {
                return
            }
        }
            val file = HashMap<String, DataPart>()
            run attach@{
            try{
            // Stored statically rather than locally because the upload request later sends it as a
            // form field.
            kotlin.jvm.internal.k_2.d = params!![strings[8]]!!.toString()
            if (kotlin.jvm.internal.k_2.d.equals(strings[5])) {
                val key = strings[6]
                val name = params!![strings[13]]!!.toString()
                val bitmap = params!![strings[3]] as Bitmap
                val stream = ByteArrayOutputStream()
                // PNG is lossless, so the quality value 80 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream)
                val bytes = stream.toByteArray()
                file.put(key, DataPart(name, bytes))
                if (mode == 0) {
                    return@attach
                }
            }
            if (kotlin.jvm.internal.k_2.d.equals(strings[0])) {
                val path = params!![strings[4]] as String?
                val key = strings[7]
                val name = params!![strings[9]]!!.toString()
                val readMode = PreferenceKeys.mode
                var bytes: ByteArray? = null
                try {
                    // With readMode 0 the loop reads 1024-byte chunks until read returns -1; use
                    // closes the stream even if a read throws.
                    FileInputStream(path).use { stream ->
                    val out = ByteArrayOutputStream()
                    val chunk = ByteArray(1024)
                    while (true) {
                        val read = stream.read(chunk)
                        if (read != -1) {
                            out.write(chunk, 0, read)
                            if (readMode == 0) {
                                continue
                            }
                        }
                        bytes = out.toByteArray()
                        break
                    }
                    }
                } catch (e: Exception) {
                    // an unreadable file is reported below, and nothing is sent
                    throw e
                }
                file.put(key, DataPart(name, bytes))
                if (mode == 0) {
                    return@attach
                }
            }
            // Reached when no branch above left the attach block, so nothing is queued and code -1
            // is reported instead.
            callback.onError(-1, strings[15])
            return
        } catch (e: Exception) {
            // A missing key, a failed cast or an unreadable file ends here, and nothing is queued.
            androidx.browser.browseractions.a_2.g(e, StringBuilder(""), callback, 0)
            return
        }
            }
            val multipart = SupportUploadRequest(this,
                ServerConfig.serverUrl + strings[10], PreferenceKeys.getToken(ctx),
                JsonReplyListener(SendListener(this)), UploadErrorListener(this, 4), file)
            RequestQueueHolder.get(ctx).add(multipart)
            if (mode == 0) {
                return
            }
        }
        callback.onError(code, errorMessage)
    }
    companion object {
        @JvmField
        val strings: Array<String>

        // Decodes the length-prefixed, XOR-masked string table.
        init {
            val decoded = Array(16) { "" }
            var count = 0
            // Two blobs are read in turn, each with its own end and first chunk length; count
            // keeps running across both.
            for ((blob, end, firstLength) in listOf(Triple("", 91, '\u0005'), Triple("", 29, '\u0004'))) {
                var start = 0
                var length = firstLength
                while (true) {
                    // i restarts at 0 for every chunk, so the mask cycle does too; the ninth char
                    // of a chunk uses 8 % 7 = 1, mask 84.
                    val chars = blob.substring(start, start + length.code).toCharArray()
                    for (i in chars.indices) {
                        val mask = when (i % 7) {
                            0 -> 123
                            1 -> 84
                            2 -> 113
                            3 -> 39
                            4 -> 19
                            5 -> 109
                            else -> 8
                        }
                        chars[i] = (mask xor chars[i].code).toChar()
                    }
                    decoded[count++] = androidx.appcompat.graphics.drawable.a_2.g(chars)
                    val next = start + length.code
                    if (next >= end) {
                        break
                    }
                    // The char after each chunk gives the next length: a first chunk of 5 covers 0
                    // to 4, blob[5] is the next length, and reading resumes at 6.
                    length = blob[next]
                    start = next + 1
                }
            }
            strings = decoded
        }
    }
}
