/*
 * Callbacks for one download's life, each keyed by its id: start, progress, cancel, finish, error.
 */
package com.alrebex.download.listener

interface RDownloadListener {
    fun onStart(id: Int, resume: Boolean, progress: Long, totalLength: Long)
    fun onCancel(id: Int)
    fun onProgress(id: Int, progress: Int, cur: Long, total: Long)
    fun onFinish(id: Int, filePath: String)
    fun onDownloadError(id: Int, e: Exception)
}
