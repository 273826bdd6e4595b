/*
 * Unit checks for small glue classes, each test building its own inputs. ValidReportCallback
 * deletes cached report files only on a confirmed reply. createStagingRequest accepts file and
 * content URIs. RateChangeTask and ProgressNotifyTask reach each listener the bridge callbacks
 * list. Token equality follows its value. SdkConfig.context is the only shared state set.
 */
package app.instrument

import android.net.Uri
import app.analytics.SdkConfig
import app.analytics.s_2
import app.graph.media.StagingResourceRequests.createStagingRequest
import app.tasks.ProgressNotifyTask
import app.tasks.RateChangeTask
import app.tasks.TaskOwner
import app.token.Token
import com.facebook.FacebookException
import com.facebook.HttpMethod
import com.facebook.internal.instrument.InstrumentData
import com.ytplayer.library.player.YouTubePlayer
import com.ytplayer.library.player.YouTubePlayerBridge.YouTubePlayerBridgeCallbacks
import com.ytplayer.library.player.listeners.AbstractYouTubePlayerListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.FileNotFoundException

/** H8: the library glue's self-contained calls. */
@RunWith(RobolectricTestRunner::class)
class GlueTest {
    @Test
    fun reportFilesAreDeletedOnlyAfterTheServerConfirms() {
        val app = RuntimeEnvironment.getApplication()
        SdkConfig.context = app
        val dir = File(app.cacheDir, "instrument").apply { mkdirs() }
        val files = listOf("r1", "r2").map { File(dir, it).apply { writeText("{}") } }
        val reports = files.map { InstrumentData(it.name, 1L) }
        // Three replies must keep the files: success false, no success field, and success true
        // together with a FacebookException. Only success true with no error deletes both.
        for (reply in listOf(s_2(JSONObject("{\"success\":false}"), null), s_2(JSONObject("{}"), null),
                s_2(JSONObject("{\"success\":true}"), FacebookException("down")))) {
            ValidReportCallback(reports, 0).b(reply)
        }
        assertTrue(files.all { it.exists() })
        ValidReportCallback(reports, 0).b(s_2(JSONObject("{\"success\":true}"), null))
        assertTrue(files.none { it.exists() })
    }

    @Test
    fun stagingUploadTakesFileAndContentUrisOnly() {
        val image = File.createTempFile("img", ".png")
        val request = createStagingRequest(null, Uri.fromFile(image), null)
        // The file URI gives graph path me/staging_resources with POST, and both it and the
        // content URI put a "file" entry in the parameter map d.
        assertEquals("me/staging_resources" to HttpMethod.POST, request.graphPath to request.httpMethod)
        assertTrue(request.d.containsKey("file"))
        assertTrue(createStagingRequest(null, Uri.parse("content://media/1"), null).d.containsKey("file"))
        // A missing file throws FileNotFoundException, and an https URI is rejected with
        // FacebookException.
        assertThrows(FileNotFoundException::class.java) { createStagingRequest(null, Uri.fromFile(File(image.path + ".gone")), null) }
        assertThrows(FacebookException::class.java) { createStagingRequest(null, Uri.parse("https://host/a.png"), null) }
    }

    @Test
    fun playerTasksReachEveryListenerOfTheHost() {
        val calls = mutableListOf<String>()
        val player = object : YouTubePlayer { override fun toString() = "p" }
        val listener = object : AbstractYouTubePlayerListener() {
            override fun onVideoLoadedFraction(player: YouTubePlayer, fraction: Float) { calls += "progress $player $fraction" }
            override fun onPlaybackRateChanged(player: YouTubePlayer, rate: Float) { calls += "rate $player $rate" }
            override fun onCurrentSecond(player: YouTubePlayer, second: Float) { calls += "time $player $second" }
        }
        // The same listener is listed twice, so every expected call appears twice.
        val owner = TaskOwner(object : YouTubePlayerBridgeCallbacks {
            override fun getInstance() = player
            override fun getListeners() = listOf(listener, listener)
        })
        // The last argument picks the event: 0 reports a rate change of 1.5, and 1 reports the
        // current second, 30 shown as 30.0.
        RateChangeTask(owner, 1.5f, 0).run()
        RateChangeTask(owner, 30f, 1).run()
        ProgressNotifyTask(owner, 0.25f).run()
        assertEquals(listOf("rate p 1.5", "rate p 1.5", "time p 30.0", "time p 30.0", "progress p 0.25", "progress p 0.25"), calls)
    }

    @Test
    fun tokensAreEqualByTheirValue() {
        // Two tokens with null values compare equal, equal values share a hash code, and different
        // values differ.
        assertEquals(Token(null), Token(null))
        assertEquals(Token("a").hashCode(), Token("a").hashCode())
        assertNotEquals(Token("a"), Token("b"))
    }
}
