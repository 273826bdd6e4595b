/*
 * Bundles an owner, a value and a kind into one callback object that serves several unrelated
 * interfaces. It covers an indexing-session start, dismissing a Login or Lotto dialog, a sync
 * store query, a listener dispatch and a Task continuation. Each method casts owner and value to
 * the types it needs, so an instance must be built with the pair that matches the method it will
 * be called through, or a ClassCastException follows. Only runAction reads kind.
 */
package app.listeners

import app.dalvavia.com.R
import app.analytics.SdkConfig as Sdk
import app.analytics.SettingsStore as UserSettings
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.dalvavia.com.account.Login
import app.dalvavia.com.games.Lotto
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import safety.SafeCall
import indexing.AppIndexingSession
import indexing.SessionFetcher
import messaging.InlineExecutor
import messaging.ServiceBinder
import sync.SyncJob
import app.tasks.MultiTask
import ui.DialogTask

class PendingAction(
    val owner: Any?,
    val value: Any?,
    val kind: Int
) : DialogTask.Action, com.applovin.exoplayer2.l.p_2.a_2<Any?>, SessionFetcher.Callback, SynchronizationGuard.CriticalSection<Any?>,
    Continuation<Any?, Any?> {

    // Starts the indexing session at most once, and only when both flags allow it.
    override fun scheduleFlush() {
        // A null settings object counts as disabled, and value must be a String, which becomes the
        // key passed to the started job.
        val settings = owner as com.facebook.internal.FetchedAppSettings?
        val key = value as String
        if (SafeCall.isDisabled(AppIndexingSession::class.java)) {
            return
        }
        try {
            var featureEnabled = false
            val settingEnabled = settings != null && settings.j
            // Any failure while loading user settings is reported and leaves featureEnabled false,
            // so the session is not started.
            if (!SafeCall.isDisabled(UserSettings::class.java)) {
                try {
                    UserSettings.INSTANCE.load()
                    featureEnabled = UserSettings.featureSetting.isEnabled()
                } catch (th: Throwable) {
                    SafeCall.report(UserSettings::class.java, th)
                }
            }
            if (settingEnabled && featureEnabled) {
                val session = AppIndexingSession.INSTANCE
                if (!SafeCall.isDisabled(session)) {
                    try {
                        if (!AppIndexingSession.started) {
                            // The flag is set before the job is submitted, so later calls skip
                            // submission even if execute throws.
                            AppIndexingSession.started = true
                            Sdk.executor().execute(MultiTask(key, 12))
                        }
                    } catch (th: Throwable) {
                        SafeCall.report(session, th)
                    }
                }
            }
        } catch (th: Throwable) {
            SafeCall.report(AppIndexingSession::class.java, th)
        }
    }
    override fun runAction() {
        // Kind 0 handles the Login dialog, and every other kind is treated as the Lotto case, with
        // owner and value cast to match.
        when (this.kind) {
            0 -> {
                // value must be a Button; it is held as a TextView only to reset its label to the
                // submit text.
                val textView: TextView = this.value as Button
                val login: Login = (this.owner as Login.LoginDismissAction).login
                login.progressDialog.dismiss()
                login.loading = false
                textView.setText(login.getString(R.string.reset_submit_text))
                login.progressView.setVisibility(View.GONE)
                login.refreshState()
            }

        else -> {
            val handler: Lotto.LottoResultHandler = this.owner as Lotto.LottoResultHandler
            val result = this.value as String?
            val lotto: Lotto = handler.lotto
            // The result, which may be null, is shown before the progress dialog is dismissed.
            lotto.showResult(result)
            lotto.progressDialog.dismiss()
        }
    }
    }

    override fun execute(): Any? {
        val job: SyncJob = owner as SyncJob
        // value may be null, and the store's query result is returned unchanged.
        val target: TransportContext? = value as TransportContext?
        return job.store.query(target)
    }

    override fun invoke(listener: Any?) {
        com.applovin.exoplayer2.a.a_2.j0(
            owner as com.applovin.exoplayer2.a.b_2.a_2?,
            value as com.applovin.exoplayer2.c.e_2?,
            listener as com.applovin.exoplayer2.a.b_2?
        )
    }

    override fun then(task: Task<Any?>): Any? {
        val ctx = owner as Context?
        val intent = value as Intent?
        return if (PlatformVersion.isAtLeastO() && task.result as Int == 402) {
            ServiceBinder.bind(ctx, intent)
                .continueWith(InlineExecutor(), androidx.constraintlayout.core.state.f_2(19))
        } else {
            task
        }
    }
}
