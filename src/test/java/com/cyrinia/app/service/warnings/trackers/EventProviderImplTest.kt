/*
 * Checks the event provider's replay rule: a Reset reaches only subscribers already listening,
 * while the latest LoginStatusChanged is kept and replayed to a later subscriber.
 */
package com.cyrinia.app.service.warnings.trackers

import com.cyrinia.app.service.warnings.WarningEvent
import io.reactivex.BackpressureStrategy
import org.junit.Assert.assertEquals
import org.junit.Test

class EventProviderImplTest {
    private val provider: WarningEventProvider = EventProviderImpl()

    @Test
    fun tagEventsReachLateSubscribersAndPlainEventsOnlyThoseAlreadyListening() {
        val early = provider.observeEvents(WarningEvent.Reset::class, BackpressureStrategy.LATEST).test()
        provider.register(WarningEvent.Reset())
        provider.register(WarningEvent.LoginStatusChanged(true))
        provider.register(WarningEvent.LoginStatusChanged(false))

        early.assertValueCount(1)
        // A Reset subscription made after the event receives nothing, so Reset is not retained.
        provider.observeEvents(WarningEvent.Reset::class, BackpressureStrategy.LATEST).test().assertNoValues()
        val late = provider.observeEvents(WarningEvent.LoginStatusChanged::class, BackpressureStrategy.LATEST).test()
        // Two login events were registered, but only the last one, false, is replayed.
        assertEquals(listOf(false), late.values().map { it.isLoggedIn })
    }
}
