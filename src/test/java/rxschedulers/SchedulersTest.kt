/*
 * Runs a callable on Schedulers.IO and on Schedulers.COMPUTATION and checks, by thread-name
 * prefix, that each runs on RxJava's cached or computation pool.
 */
package rxschedulers

import io.reactivex.Single
import org.junit.Assert.assertTrue
import org.junit.Test

class SchedulersTest {
    private fun threadOf(scheduler: io.reactivex.Scheduler) =
        Single.fromCallable { Thread.currentThread().name }.subscribeOn(scheduler).blockingGet()

    @Test
    fun ioAndComputationRunOnRxJavaPools() {
        assertTrue(threadOf(Schedulers.IO).startsWith("RxCachedThreadScheduler"))
        assertTrue(threadOf(Schedulers.COMPUTATION).startsWith("RxComputationThreadPool"))
    }
}
