/*
 * Checks the two rate helpers. CallLimiter with maxCalls 2 admits two tryCall()s and refuses the
 * third, then admits calls again once its reset callback has fired. ifExpired runs its block when
 * the last time is 0, skips it while the stored time is within the timeout, and runs again once
 * more than the timeout has passed.
 */
package app.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class CallLimitingTest {

    @Test
    fun callLimiterLetsMaxCallsThroughUntilTheResetAfterTheLatestCall() {
        val reset = CountDownLatch(1)
        val limiter = CallLimiter(maxCalls = 2, interval = 200) { reset.countDown() }

        assertTrue(limiter.tryCall())
        assertTrue(limiter.tryCall())
        assertFalse(limiter.tryCall())

        assertTrue(reset.await(2, TimeUnit.SECONDS))
        assertTrue(limiter.tryCall())
    }

    @Test
    fun ifExpiredRunsOnFirstCallAndOnlyAfterTheTimeout() {
        var runs = 0
        var last = 0L
        // The block receives the run time and stores it in last, so the next call sees a fresh
        // timestamp and must not run.
        ifExpired(last, 60_000) { runs++; last = it }
        ifExpired(last, 60_000) { runs++ }
        assertEquals(1, runs)

        // 60,001 ms ago is one millisecond past the 60,000 ms timeout, so this run is expected.
        ifExpired(System.currentTimeMillis() - 60_001, 60_000) { runs++ }
        assertEquals(2, runs)
    }
}
