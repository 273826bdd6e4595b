/*
 * One adapter implements several unrelated callback interfaces, and each override casts the single
 * target to the type that callback needs. The main path, onDownloaded, parses a downloaded weights
 * file into named tensors and renames them through the model's key mapping. It then builds a model
 * and, for each entry of the target list, either downloads that entry's rule file or passes the
 * existing file straight to an ActionCallback. Any failure while parsing, remapping or
 * constructing gives null, and then no entry is processed at all. The remaining overrides forward
 * to one or two calls on their target.
 */
package app.handlers

import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import app.dalvavia.com.Splash
import app.dalvavia.com.games.GameList
import app.dalvavia.com.helper.Dlink
import app.referral.ActionCallback
import dialogs.ActionDialog
import com.facebook.appevents.ml.ModelManager
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.alrebex.engine.BaseRefreshEngine
import com.alrebex.rcommonlib.tools.rqueue.Doable
import com.alrebex.rcommonlib.tools.rqueue.RQueue
import contract.RequestView
import download.FileDownloadTask
import safety.SafeCall as CrashShield
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap
import messaging.TopicOperation
import messaging.TopicSubscriber
import org.json.JSONArray
import org.json.JSONObject
import mvp.BasePresenter as RequestPresenter
import io.reactivex.functions.Consumer
import unnamed.MlModels
import androidx.browser.browseractions.b_2

class ForwardingCallback(private val target: Any) :
    ActionDialog.OnActionListener,
    OnFailureListener,
    Doable,
    SuccessContinuation<TopicSubscriber, Void>,
    com.applovin.exoplayer2.e.a_2.d_2,
    FileDownloadTask.Callback,
    CanvasCompat.CanvasOperation,
    Consumer<Throwable> {

    override fun onDownloaded(file: File) {
        val slaves = target as List<ModelManager.a_2>
        // Weights file: 4-byte little-endian header length, a JSON header mapping names to shapes,
        // then the float data of every tensor in sorted name order
        val tensors: HashMap<String, MlModels.Tensor>? = run parse@{
            // If CrashShield flags ModelUtils, parsing is skipped. A plain Exception below just
            // yields null, while any other Throwable is also reported through handleThrowable.
            if (CrashShield.isCrashing(MlModels.ModelUtils::class.java)) return@parse null
            try {
                val inputStream = FileInputStream(file)
                // The buffer size and readFully both rest on available(), which is taken here as
                // the whole file length.
                val available = inputStream.available()
                val dataInputStream = DataInputStream(inputStream)
                val bytes = ByteArray(available)
                dataInputStream.readFully(bytes)
                dataInputStream.close()
                // Fewer than 4 bytes cannot hold the header length, so the result is null.
                if (available < 4) return@parse null
                val intBuffer = ByteBuffer.wrap(bytes, 0, 4).let {
                    it.order(ByteOrder.LITTLE_ENDIAN)
                    it.asIntBuffer()
                }
                val length = intBuffer.get()
                // Tensor data begins after the 4 length bytes and the header. A header length of
                // 20 puts the first tensor at byte 24.
                var offset = length + 4
                if (available < offset) return@parse null
                val jsonObject = JSONObject(String(bytes, 4, length, Charsets.UTF_8))
                val names: JSONArray? = jsonObject.names()
                // names() is null for an empty header object, so !! throws here, the catch below
                // takes it, and the result is null.
                val keys = arrayOfNulls<String>(names!!.length())
                for (index in keys.indices) {
                    keys[index] = names.getString(index)
                }
                if (keys.size > 1) {
                    // The data blocks are read in sorted key order, so this sort fixes which bytes
                    // belong to which tensor.
                    Arrays.sort(keys)
                }
                val weights = HashMap<String, MlModels.Tensor>()
                for (key in keys) {
                    if (key == null) continue
                    val jsonArray = jsonObject.getJSONArray(key)
                    val shape = IntArray(jsonArray.length())
                    // The element count is the product of the dimensions. Shape [3, 4] gives 12
                    // floats, or 48 bytes, and an empty shape gives 1.
                    var count = 1
                    for (index in shape.indices) {
                        shape[index] = jsonArray.getInt(index)
                        count *= shape[index]
                    }
                    val byteCount = count * 4
                    // If one tensor runs past the end of the file, every tensor is discarded, not
                    // just that one.
                    if (offset + byteCount > available) {
                        return@parse null
                    }
                    val floatBuffer = ByteBuffer.wrap(bytes, offset, byteCount).let {
                        it.order(ByteOrder.LITTLE_ENDIAN)
                        it.asFloatBuffer()
                    }
                    val tensor = MlModels.Tensor(shape)
                    floatBuffer.get(tensor.data, 0, count)
                    weights[key] = tensor
                    offset += byteCount
                }
                weights
            } catch (e: Exception) {
                null
            } catch (th: Throwable) {
                CrashShield.handleThrowable(MlModels.ModelUtils::class.java, th)
                null
            }
        }
        val renamed: HashMap<String, MlModels.Tensor>? = run remap@{
            if (tensors == null) return@remap null
            val result = HashMap<String, MlModels.Tensor>()
            // The mapping is read only while Model is not flagged by CrashShield. A throw or a
            // null mapping gives null, so no model is built.
            val keyMapping: Map<String, String>? = if (!CrashShield.isCrashing(MlModels.Model::class.java)) {
                try {
                    MlModels.Model.keyMapping
                } catch (th: Throwable) {
                    CrashShield.handleThrowable(MlModels.Model::class.java, th)
                    null
                }
            } else null
            if (keyMapping == null) return@remap null
            // When two keys map to the same new name, the one iterated later overwrites the
            // earlier, and HashMap iteration order decides which that is.
            for ((key, value) in tensors) {
                var finalKey = key
                // Mapped keys are renamed; a key mapped to null discards all weights
                if (keyMapping.containsKey(key)) {
                    finalKey = keyMapping[key] ?: return@remap null
                }
                result[finalKey] = value
            }
            result
        }
        val model = if (renamed != null) {
            try {
                // If the constructor throws, model is null and no rule file is fetched for any
                // entry.
                MlModels.Model(renamed)
            } catch (e: Exception) {
                null
            }
        } else null
        if (model != null) {
            for (slave in slaves) {
                val fileName = b_2.c(StringBuilder().append(slave.a).append('_'), slave.d, "_rule")
                // The kind value 3 has no effect on ActionCallback.onDownloaded, which is the only
                // method this path uses.
                val callback = ActionCallback(slave, model, 3)
                val ruleFile = File(MlModels.ModelUtils.modelDirectory(), fileName)
                val ruleUri = slave.c
                // A download runs only when a URI exists and no file is cached; the callback then
                // goes to the task. The continue stops the same callback from also running
                // directly below. With no URI, the callback still gets ruleFile, even if that file
                // does not exist.
                if (ruleUri != null && !ruleFile.exists()) {
                    FileDownloadTask(ruleUri, ruleFile, callback).execute()
                    continue
                }
                callback.onDownloaded(ruleFile)
            }
        }
    }

    override fun accept(error: Throwable) {
        val presenter = target as RequestPresenter
        error.printStackTrace()
        // The error dialog is shown only while a view is attached; otherwise the error is only
        // printed.
        if (presenter.isViewAttached()) {
            (presenter.view as RequestView).showNetErrDialog()
        }
    }

    override fun onAction() {
        val callback = target as GameList.GamesCallback
        val list = callback.gameList
        // The list reloads before its dialog is dismissed.
        list.reload()
        list.dialog.dismiss()
    }

    override fun doing(queue: RQueue, bundle: Bundle?) {
        (target as BaseRefreshEngine<*>).load()
    }

    override fun onFailure(e: Exception) {
        val activity = target as Dlink
        activity.startActivity(Intent(activity, Splash::class.java))
    }

    override fun run(canvas: Canvas) {
        (target as MaskableFrameLayout).draw(canvas)
    }

    override fun then(subscriber: TopicSubscriber): Task<Void> {
        val topic = target as String
        val operation = TopicOperation("S", topic)
        val store = subscriber.store
        // The serialized operation is added while holding the store's lock, so it does not
        // interleave with other code that locks the same store.
        synchronized(store) {
            store.queue.add(operation.serialized)
        }
        val source = TaskCompletionSource<Void>()
        // The completion source is registered before syncIfNeeded runs, so the returned task is
        // already tied to the operation when any sync starts.
        subscriber.addPendingOperation(operation, source)
        val task = source.task
        subscriber.syncIfNeeded()
        return task
    }

    override fun timeUsToTargetTime(timeUs: Long): Long =
        (target as com.applovin.exoplayer2.e.p_2).a(timeUs)
}
