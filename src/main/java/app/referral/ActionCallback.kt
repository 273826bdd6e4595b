/*
 * Adapter whose overrides cast target and extra to the types each callback needs, with kind
 * choosing a branch only in invoke. onDownloaded stores the model and file on the model entry and
 * then runs its h if set. onSuccess saves a pending link's URI and can show it on the referral
 * screen. onComplete finishes the intent task held in extra.
 */
package app.referral

import android.content.Intent
import android.content.SharedPreferences
import app.dalvavia.com.account.Refs
import app.dalvavia.com.helper.Dlink
import com.applovin.exoplayer2.l.p_2
import com.applovin.exoplayer2.m.o_2
import com.facebook.appevents.ml.ModelManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import download.FileDownloadTask
import dynamiclinks.PendingLinkData
import java.io.File
import messaging.IntentTaskService
import unnamed.MlModels
import unnamed.ScreenResultCallback

class ActionCallback(private val target: Any, private val extra: Any?, private val kind: Int) :
    OnSuccessListener<PendingLinkData>,
    p_2.a_2<com.applovin.exoplayer2.a.b_2>,
    FileDownloadTask.Callback,
    OnCompleteListener<Any?> {

    override fun onDownloaded(file: File) {
        with(target as ModelManager.a_2) {
            // extra must be an MlModels.Model here, which is what ForwardingCallback passes.
            g = extra as MlModels.Model
            f = file
            h?.run()
        }
    }

    override fun invoke(listener: com.applovin.exoplayer2.a.b_2) {
        when (kind) {
            // Kind 1 treats extra as a String; every other kind treats it as an o_2.
            1 -> com.applovin.exoplayer2.a.a_2.E(
                target as com.applovin.exoplayer2.a.b_2.a_2,
                extra as String?,
                listener
            )
            else -> com.applovin.exoplayer2.a.a_2.v(
                target as com.applovin.exoplayer2.a.b_2.a_2,
                extra as o_2?,
                listener
            )
        }
    }

    override fun onComplete(task: Task<Any?>) {
        with(target as IntentTaskService) {
            finishTask(extra as Intent?)
        }
    }

    override fun onSuccess(value: PendingLinkData) {
        with(target as SharedPreferences) {
            val uri = value.getLink().toString()
            // The link is stored under "rwlink", and apply() writes it to disk asynchronously.
            edit().putString("rwlink", uri).apply()
            (extra as Dlink.DeepLinkCallback?)?.run {
                // A non-null extra must also be a ScreenResultCallback whose target is a Refs, or
                // this cast throws.
                val refs = (this as ScreenResultCallback).target as Refs
                refs.referralLink = uri
                refs.showReferralLink()
            }
        }
    }
}
