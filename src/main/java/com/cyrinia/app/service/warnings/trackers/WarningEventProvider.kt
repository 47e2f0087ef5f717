package com.cyrinia.app.service.warnings.trackers

import com.cyrinia.app.service.warnings.WarningEvent

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import kotlin.reflect.KClass

/**
 * [WarningEventProvider]:
 * Interface for sending warnings and listening for events.
 *
 * This interface defines the methods for registering warnings and observing events related
 * to warnings in the system. It allows for the propagation of [WarningEvent] instances
 * and provides a reactive way to subscribe to those events based on their type.
 *
 * Usage:
 * - Implement this interface to create classes that manage warning events.
 * - Use [register] to add new warning events to the system.
 * - Use [observeEvents] to subscribe to specific types of warnings.
 */
interface WarningEventProvider {
    fun register(event: WarningEvent)
    /**
     * Emits only events of kClass. The strategy decides what happens when a subscriber lags:
     * LATEST keeps only the newest event.
     */
    fun <T : WarningEvent> observeEvents(kClass: KClass<T>, backpressureStrategy: BackpressureStrategy): Flowable<T>
}
