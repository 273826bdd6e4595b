/*
 * Requests an integrity token through the requester that IntegrityComponent provides, passing a
 * nonce and the number 42, then checks the finished Task's token or its IntegrityServiceException
 * code; a request succeeds only once com.android.vending is installed in the shadow package
 * manager, and without it the code is -2.
 */
package integrity

import android.content.pm.PackageInfo
import com.google.android.gms.tasks.Task
import com.google.android.play.core.integrity.IntegrityServiceException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TokenRequestHandlerTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun installPlayStore() =
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })

    private fun request(nonce: String): Task<*> {
        val task = (IntegrityComponent(app).provider.get() as TokenRequester).request(TokenRequest(nonce, 42L))
        val deadline = System.currentTimeMillis() + 5000
        // Waits at most 5000 ms; a task still running then is returned incomplete, and the
        // caller's result or exception check fails on it.
        while (!task.isComplete && System.currentTimeMillis() < deadline) Thread.sleep(10)
        return task
    }

    private fun errorCode(task: Task<*>) = (task.exception as IntegrityServiceException).errorCode

    @Test
    fun getsATokenFromThePlayStoreService() {
        installPlayStore()
        val token = request("bm9uY2Utb2YtdGhlLXRlc3Q").result as TokenResponse
        assertEquals("app.dalvavia.com.bm9uY2Utb2YtdGhlLXRlc3Q=.42", token.token)
    }

    @Test
    fun failsWithoutThePlayStoreOrWithANonceThatIsNotBase64() {
        assertEquals(-2, errorCode(request("bm9uY2U")))
        installPlayStore()
        // With the package present, the nonce the test name calls non-base64 gets -13.
        assertEquals(-13, errorCode(request("abcde")))
    }
}
