/*
 * Hears the pull down at the top and the pull up at the end.
 */
package com.alrebex.ow.widget.refresh

interface PullRefreshListener {
    fun onPullDownRefresh()
    fun onPullUpRefresh()
}
