/*
 * Work an RQueue runs, given the queue and its shared Bundle.
 */
package com.alrebex.rcommonlib.tools.rqueue

import android.os.Bundle

fun interface Doable {
    fun doing(queue: RQueue, data: Bundle?)
}
