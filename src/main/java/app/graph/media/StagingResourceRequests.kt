/*
 * Builds a Graph API POST to "me/staging_resources" that uploads the content behind a Uri, using
 * the given token and callback. A file Uri is opened as a read-only file descriptor, while a
 * content Uri is passed on as it is. Either way the stream goes into a one-entry Bundle under the
 * key "file". Any other scheme is refused with a FacebookException.
 */
package app.graph.media

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.internal.s0_2
import java.io.File
import java.io.FileNotFoundException

object StagingResourceRequests {

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createStagingRequest(
        token: AccessToken?,
        uri: Uri,
        callback: s0_2?
    ): GraphRequest {
        val path = uri.path
        // A file Uri whose path is null fails this test and the content test, so it ends in the
        // exception below.
        if ("file".equals(uri.scheme, ignoreCase = true) && path != null) {
            // ParcelFileDescriptor.open throws FileNotFoundException when the path cannot be
            // opened, which is why the method declares it.
            val fileDescriptor = ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
            val contentStream = GraphRequest.ParcelableResourceWithMimeType(fileDescriptor)
            val parameters = Bundle(1).apply { putParcelable("file", contentStream) }
            return GraphRequest(token, "me/staging_resources", parameters, HttpMethod.POST, callback)
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            val contentStream = GraphRequest.ParcelableResourceWithMimeType(uri)
            val parameters = Bundle(1).apply { putParcelable("file", contentStream) }
            return GraphRequest(token, "me/staging_resources", parameters, HttpMethod.POST, callback)
        }
        throw FacebookException("The image Uri must be either a file:// or content:// Uri")
    }
}
