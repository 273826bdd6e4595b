/*
 * Picks one action by [kind] and casts [target] to the type that branch needs, so a mismatched
 * pair throws ClassCastException. Kinds 0 to 15 have their own branches, covering player and view
 * calls, a chat poll, a record-view reset, a cache trim and a push auto-init check. Any other
 * value sends a TrackEventBatch.
 */
package app.dispatch

import app.dalvavia.com.R
import com.ytplayer.library.player.views.WebViewYouTubePlayer
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import app.dalvavia.com.chatsupp.Chat
import app.dalvavia.com.chatsupp.RecordView
import app.dalvavia.com.games.JigsawpuzzleCat
import com.facebook.LoggingBehavior
import com.facebook.internal.FileLruCache
import com.facebook.internal.Logger
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.firebase.messaging.FirebaseMessaging
import com.alrebex.ow.nativead.OWRXNativeView
import java.util.PriorityQueue
import java.util.Random
import l3.m
import app.chat.listeners.ChatLoadListener
import network.ChatMessagesRequest
import app.network.ServerConfig

/*
* Runs one of several small actions on [target], chosen by [kind].
* */
class UiActionRunnable(val target: Any,
                       val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as WebViewYouTubePlayer).loadUrl("javascript:pauseVideo()")
            1 -> (target as Toolbar).collapseActionView()
            2 -> (target as ContentLoadingProgressBar).hide()
            3 -> {
                val chat = target as Chat
                // A fetch starts only when none is flagged in flight, but the next poll below is
                // scheduled either way, so polling keeps running while a request is pending.
                if (!chat.isFetching) {
                    chat.isFetching = true
                    chat.showLoading(true)
                    val chatId = chat.chatId
                    val listener = ChatLoadListener(chat)
                    ServerConfig.loadConfig(chat, ChatMessagesRequest(chat, chatId, listener))
                }
                // poll again in 5 to 10 seconds
                Chat.handler.postDelayed(Chat.refreshRunnable, (Random().nextInt(5000) + 5000).toLong())
            }
            // stopped guards the finish: the listener call and slide reset run only before it is
            // set at the end, so a second run only hides views and resets the button.
            4 -> {
                val view = target as RecordView
                val listener = view.recordListener
                if (listener != null && !view.stopped) {
                    (listener as Chat.VoiceRecordListener).onRecordFinished(true)
                }
                view.hideRecordViews()
                view.animationHelper.animating = false
                if (!view.stopped) {
                    view.resetView(view.slideView)
                }
                val button = view.recordButton
                if (button != null) {
                    view.resetButton(button)
                }
                view.stopped = true
            }
            5 -> {
                val cat = target as JigsawpuzzleCat
                cat.statusText.text = cat.getString(R.string.jigsaw_cat_status)
                cat.scoreText.text = cat.score.toString()
                // Built as prefix, space, reward, space, suffix; e.g. reward 50 yields the first
                // string, then 50, then the second.
                cat.rewardText.text = cat.getString(R.string.jigsaw_cat_reward_a) + " " + cat.reward + " " + cat.getString(R.string.jigsaw_cat_reward_b)
            }
            6 -> (target as com.applovin.exoplayer2.ui.f_2).b()
            7 -> com.facebook.internal.k_2.g(target as com.facebook.internal.k_2)
            // The pending flag is cleared under the lock, the trim runs without holding it, and
            // the finally block signals every waiter on the condition even when the trim throws.
            8 -> {
                val cache = target as FileLruCache
                val condition = cache.condition
                val lock = cache.lock
                lock.lock()
                try {
                    // isTrimPending is cleared under the same lock that guards the condition.
                    cache.isTrimPending = false
                } finally {
                    lock.unlock()
                }
                try {
                    Logger.e.b(LoggingBehavior.CACHE, "r", "trim started")
                    val queue = PriorityQueue<FileLruCache.ModifiedFile>()
                    var size = 0L
                    var count = 0L
                    // listFiles returns null for a missing or unreadable directory; then both
                    // totals stay 0 and nothing is deleted.
                    val files = cache.directory.listFiles(FileLruCache.BufferFile.a)
                    if (files != null) {
                        for (file in files) {
                            val modifiedFile = FileLruCache.ModifiedFile(file)
                            queue.add(modifiedFile)
                            Logger.e.b(
                                LoggingBehavior.CACHE, "r",
                                "  trim considering time=" + modifiedFile.modified + " name=" + file.name
                            )
                            size += file.length()
                            count += 1
                        }
                    }
                    // remove the oldest files until at most 1 MiB and 1024 files remain
                    while (size > 1048576 || count > 1024) {
                        // Each pass drops the queue head; e.g. 1500 small files totalling under 1
                        // MiB trip only the count limit, so 476 passes run.
                        val file = queue.remove().file
                        Logger.e.b(LoggingBehavior.CACHE, "r", "  trim removing " + file.name)
                        // length() is read before delete() because a deleted file reports 0; the
                        // totals drop even if delete fails.
                        size -= file.length()
                        count -= 1
                        file.delete()
                    }
                } finally {
                    lock.lock()
                    try {
                        condition.signalAll()
                    } finally {
                        lock.unlock()
                    }
                }
            }
            9 -> (target as PlayerControlView).c()
            10 -> (target as m).n.start()
            // Listeners in d are told only when k is set; j and k are then released when present
            // and nulled, so a repeat run does nothing.
            11 -> {
                val view = target as p3.g_2
                val surface = view.k
                if (surface != null) {
                    for (listener in view.d) {
                        listener.a()
                    }
                }
                val texture = view.j
                texture?.release()
                surface?.release()
                view.j = null
                view.k = null
            }
            12 -> c4.c.a(target as c4.c)
            // Under the lock of autoInit and after autoInit.a(), its c value is used when
            // non-null, else messaging.a.j(); messaging.g() then runs outside the lock only if
            // that is true.
            13 -> {
                val messaging = target as FirebaseMessaging
                val autoInit = messaging.g
                val enabled = synchronized(autoInit) {
                    autoInit.a()
                    autoInit.c ?: messaging.a.j()
                }
                if (enabled) {
                    messaging.g()
                }
            }
            14 -> com.alrebex.ow.mvp.presenter.impl.OpenBrowserJump.Result.failed(target as (Int) -> Unit)
            15 -> OWRXNativeView.reportShown(target as OWRXNativeView)
            else -> com.alrebex.track.scheduler.impl.TrackEventBatch.sendAll(target as com.alrebex.track.scheduler.impl.TrackEventBatch)
        }
    }

}
